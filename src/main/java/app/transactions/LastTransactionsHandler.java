/*
 * One Function1 type serves two roles on the last-transactions screen, chosen by variant. Variant
 * 0 takes a clicked Transaction, turns it into JSON with Gson and navigates to the transaction
 * detail destination with that JSON under the "TRANSACTION" key. Any other variant takes a
 * PagedList and submits it to the fragment's adapter.
 */
package app.transactions;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;
import app.sheet.NullChecks;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.model.Transaction;
import com.syrivik.qbonos.ui.transactions.LastTransactionsFragment;

import kotlin.jvm.internal.Lambda;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.paging.PagedList;

import com.google.gson.Gson;

import kotlin.Pair;

import util.NavigationUtils;

public final class LastTransactionsHandler extends Lambda implements Function1 {
    public final int variant;
    public final LastTransactionsFragment fragment;

    public LastTransactionsHandler(LastTransactionsFragment fragment, int i) {
        super(1);
        this.variant = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                Transaction transaction = (Transaction) obj;
                NullChecks.checkParameter("transaction", transaction);
                // requireActivity throws if the fragment is not attached, so this branch has to
                // run while the fragment sits in an activity.
                FragmentActivity requireActivity = this.fragment.requireActivity();
                NullChecks.checkExpression("requireActivity()", requireActivity);
                NavController navHandle = Navigation.findNavController(requireActivity, R.id.nav_host_fragment);
                Pair[] args = new Pair[1];
                // The detail destination receives the whole transaction as a JSON string in the
                // bundle, not just an id.
                String json = new Gson().toJson(transaction);
                NullChecks.checkExpression("Gson().toJson(obj)", json);
                args[0] = new Pair("TRANSACTION", json);
                NavigationUtils.navigate(navHandle, R.id.action_nav_main_to_nav_transaction_detail, BundleKt.bundleOf(args));
                return kotlin.Unit.INSTANCE;
            default:
                PagedList pagedListResult = (PagedList) obj;
                TransactionsAdapter adapter = this.fragment.adapter;
                if (adapter != null) {
                    adapter.submitList(pagedListResult);
                    return kotlin.Unit.INSTANCE;
                }
                // Reached only when a list arrives before the fragment's adapter field has been
                // set.
                NullChecks.throwUninitialized("adapter");
                throw null;
        }
    }
}
