/*
 * Kotlin click lambda for branch rows: it stores the tapped branch as the session's chosen branch
 * and moves from the branch list to the main screen. The main screen later reads that JSON back.
 */
package listeners;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function1;

import com.google.gson.Gson;
import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.model.Branch;
import com.syrivik.qbonos.ui.branches.SelectBranchFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import preferences.PreferencesHolder;

import util.NavigationHelper;
import util.NavigationUtils;

/**
 * A tap on a branch row of the select-branch screen: the branch is stored as JSON under "branch"
 * and the main screen opens.
 */
public final class BranchClickListener extends Lambda implements Function1 {
    public final PreferencesHolder prefs;
    public final int kind;
    public final SelectBranchFragment fragment;

    public BranchClickListener(PreferencesHolder prefs, int kind, SelectBranchFragment fragment) {
        // Arity 1: the lambda takes the tapped row's item.
        super(1);
        this.prefs = prefs;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object item) {
        Branch branch = (Branch) item;
        SharedPreferences.Editor editor = prefs.editor;
        // The whole Branch is stored as JSON, replacing any branch chosen before.
        editor.putString("branch", new Gson().toJson(branch));
        // apply writes in the background, so the value is already visible to readers of the same
        // preferences when the main screen opens.
        editor.apply();
        // The action id only exists from the select-branch destination, so this runs only while
        // that screen is showing.
        NavigationUtils.navigate(NavigationHelper.findNavController(fragment.binding.getRoot()), R.id.action_nav_select_branch_to_nav_main, null);
        // Kotlin's Function1 must return a value; Unit stands for none.
        return Unit.INSTANCE;
    }
}
