/*
 * Observes the merchant state on the main screen and, on success, refreshes everything that copies
 * the merchant: the shared holder, the stored preferences, the stored branch and the drawer
 * header.
 */
package main;

import android.content.SharedPreferences;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.syrivik.qbonos.core.StateData;
import com.syrivik.qbonos.model.Branch;
import com.syrivik.qbonos.model.Merchant;
import com.syrivik.qbonos.ui.main.MainFragment;

import kotlin.jvm.internal.Ref;

import preferences.PreferencesHolder;

/**
 * The merchant refreshed from the server: it replaces the held and the stored merchant, the
 * stored branch is replaced by its fresh copy (same branchId), and the drawer header is redrawn.
 */
public final class MerchantBranchObserver implements Observer<Object> {
    public final Ref.ObjectRef<Merchant> merchant;
    public final PreferencesHolder prefs;
    public final MainFragment fragment;
    public final Branch branch;

    public MerchantBranchObserver(Ref.ObjectRef<Merchant> merchant, PreferencesHolder prefs, MainFragment fragment, Branch branch) {
        this.merchant = merchant;
        this.prefs = prefs;
        this.fragment = fragment;
        this.branch = branch;
    }

    @Override
    public void onChanged(Object value) {
        StateData state = (StateData) value;
        // Loading and error states, and a success without data, change nothing.
        if (state.getStatus() != StateData.DataStatus.SUCCESS || state.getData() == null) {
            return;
        }
        Merchant fresh = (Merchant) state.getData();
        // Ref.ObjectRef is a shared mutable box, so the code that holds the same box sees the
        // fresh merchant.
        merchant.element = fresh;
        SharedPreferences.Editor editor = prefs.editor;
        editor.putString("merchant", new Gson().toJson(fresh));
        Branch shown = branch;
        // With no branch chosen, or a merchant without branches, the old branch is shown and the
        // stored one is left as it is.
        if (branch != null && fresh.getBranches() != null) {
            for (Branch candidate : fresh.getBranches()) {
                // The loop does not stop at a match, so if two branches share an id the last one
                // is kept and stored.
                if (candidate.getBranchId() == branch.getBranchId()) {
                    shown = candidate;
                    editor.putString("branch", new Gson().toJson(candidate));
                }
            }
        }
        // One apply commits the merchant and, when matched, the branch together.
        editor.apply();
        // Shown is the fresh branch when one matched, otherwise the branch the observer was built
        // with.
        fragment.showMerchantInfo(fresh, shown);
    }
}
