/*
 * Observer for a merchant load result, reading state through two fields: the preferences editor in
 * PreferencesHolder and the fragment's adapter and binding. On success it caches the merchant as
 * JSON, hands its branches to the adapter, and, when exactly one branch exists, caches that branch
 * and navigates from branch selection to the main screen. The adapter must be set before a success
 * with branches arrives, and the binding before a single-branch success arrives, or the
 * uninitialized-property exception is thrown.
 */
package ui.branches;

import android.content.SharedPreferences;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.google.gson.Gson;
import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.core.StateData;
import com.syrivik.qbonos.model.Branch;
import com.syrivik.qbonos.model.Merchant;
import com.syrivik.qbonos.ui.branches.SelectBranchFragment;

import java.util.List;

import util.NavigationHelper;
import util.NavigationUtils;

import preferences.PreferencesHolder;

import kotlin.Unit;

import app.sheet.NullChecks;

/**
 * Guarda el comercio cargado, rellena la lista de sucursales y, si solo hay una,
 * la guarda y navega a la pantalla principal.
 */
public final class MerchantLoadObserver extends Lambda implements Function1 {
    /**
     * Supplies the SharedPreferences editor that both writes go through.
     */
    public final PreferencesHolder viewModel;
    public final SelectBranchFragment fragment;

    @Override
    public final Object invoke(Object o) {
        StateData state = (StateData) o;
        // Only a SUCCESS state with non-null data acts; any other state just returns Unit.INSTANCE.
        if (state.getStatus() == StateData.DataStatus.SUCCESS) {
            Merchant merchant = (Merchant) state.getData();
            if (merchant != null) {
                // Gson serialises the whole merchant; apply() commits the "merchant" key
                // asynchronously.
                String merchantJson = new Gson().toJson(merchant);
                NullChecks.checkNotNullExpressionValue("Gson().toJson(obj)", merchantJson);
                SharedPreferences.Editor editor = viewModel.editor;
                editor.putString("merchant", merchantJson);
                editor.apply();
                List<Branch> branches = merchant.getBranches();
                // A null or empty branch list stops here: the merchant is saved, but the adapter
                // and navigation are left untouched.
                if (branches != null && !(branches.isEmpty())) {
                    ItemAdapter adapter = fragment.adapter;
                    if (adapter == null) {
                        NullChecks.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    List<Branch> data = merchant.getBranches();
                    NullChecks.checkNotNullParameter("data", data);
                    // The items list is replaced wholesale, so notifyDataSetChanged is needed; the
                    // adapter does not watch its items field.
                    adapter.items = data;
                    adapter.notifyDataSetChanged();
                    List<Branch> branches1 = merchant.getBranches();
                    // With one branch it is selected automatically; with two or more the list
                    // stays on screen for the user to choose.
                    if (branches1.size() == 1) {
                        Branch branch = (Branch) merchant.getBranches().get(0);
                        String branchJson = new Gson().toJson(branch);
                        NullChecks.checkNotNullExpressionValue("Gson().toJson(obj)", branchJson);
                        SharedPreferences.Editor editor1 = viewModel.editor;
                        editor1.putString("branch", branchJson);
                        editor1.apply();
                        // The binding is used only for its root view, from which the NavController
                        // is found.
                        ViewDataBinding binding = fragment.binding;
                        if (binding == null) {
                            NullChecks.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View root = binding.getRoot();
                        NullChecks.checkNotNullExpressionValue("binding.root", root);
                        // The navigation carries no arguments; the chosen branch is held only in
                        // the "branch" preference written above.
                        NavigationUtils.navigate(NavigationHelper.findNavController(root), R.id.action_nav_select_branch_to_nav_main, null);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    public MerchantLoadObserver(PreferencesHolder viewModel, SelectBranchFragment fragment) {
        // super(1) marks this as a one-argument function.
        super(1);
        this.viewModel = viewModel;
        this.fragment = fragment;
    }
}
