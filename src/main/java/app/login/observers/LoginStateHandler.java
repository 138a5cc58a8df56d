/*
 * Handles each login state update passed to it as a one-argument Kotlin function. On the status
 * whose ordinal is 1, it records the login in shared preferences, stores the OAuth payload as JSON
 * and navigates to branch selection. On ordinal 3, it turns the first reported error code into a
 * message resource on the fragment's view model. Any other status changes nothing. The preferences
 * holder and the fragment are fixed at construction, and the fragment's viewModel must already be
 * set when an error arrives, or the null check throws.
 */
package app.login.observers;

import android.content.SharedPreferences;
import android.view.View;

import kotlin.jvm.functions.Function1;

import app.sheet.NullChecks;

import kotlin.jvm.internal.Lambda;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.core.Errors;
import com.syrivik.qbonos.core.StateData;
import com.syrivik.qbonos.model.OAuth;
import com.syrivik.qbonos.ui.login.LoginFragment;

import java.util.ArrayList;

import util.NavigationHelper;
import util.NavigationUtils;

import com.google.gson.Gson;

import kotlin.Unit;

public final class LoginStateHandler extends Lambda implements Function1 {
    /**
     * Its editor receives both the logged_in flag and the oauth JSON on success; nothing here
     * reads them back.
     */
    public final preferences.PreferencesHolder prefsHolder;

    /**
     * Supplies the view model on the error path and the binding root for navigation on the success
     * path.
     */
    public final LoginFragment loginFragment;

    public LoginStateHandler(preferences.PreferencesHolder prefsHolder, LoginFragment loginFragment) {
        // Passing 1 to the Lambda base declares the arity, matching the single StateData argument
        // that invoke casts.
        super(1);
        this.prefsHolder = prefsHolder;
        this.loginFragment = loginFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        StateData stateData = (StateData) obj;
        // Only ordinals 1 and 3 are handled; every other status reaches the final return with no
        // side effects.
        int ordinal = stateData.getStatus().ordinal();
        LoginFragment loginFragment = this.loginFragment;
        if (ordinal != 1) {
            String str = null;
            if (ordinal == 3) {
                Errors errors = stateData.getErrors();
                ArrayList<com.syrivik.qbonos.core.Error> arrayList;
                com.syrivik.qbonos.core.Error error;
                // Only the first entry's code is used. A null Errors, a null list or a null first
                // entry leaves str null, which skips the switch and shows the generic message.
                if (!(errors == null || (arrayList = errors.getErrors()) == null || (error = arrayList.get(0)) == null)) {
                    str = error.getCode();
                }
                if (str != null) {
                    // The hash picks a case and equals confirms the exact string, so a different
                    // code that shares a hash breaks out to the generic message. Example: "E0013"
                    // shows canceled_account, while "E0099" matches no case and shows
                    // something_went_wrong.
                    switch (str.hashCode()) {
                        case 65200614:
                            if (str.equals("E0012")) {
                                // viewModel is read afresh before each use. A null value means the
                                // fragment has not set it yet, and throwUninitialized reports
                                // that; the throw null after it only ends the branch for Java's
                                // flow analysis.
                                LoginViewModel loginViewModel = loginFragment.viewModel;
                                if (loginViewModel == null) {
                                    NullChecks.throwUninitialized("viewModel");
                                    throw null;
                                }
                                // Every error path sets the message resource first and then clears
                                // the password to an empty string, so no stale text remains next to
                                // the new message.
                                loginViewModel.passwordError.setValue(Integer.valueOf(R.string.invalid_credentials));
                                LoginViewModel loginViewModel2 = loginFragment.viewModel;
                                if (loginViewModel2 != null) {
                                    loginViewModel2.password.setValue("");
                                    return Unit.INSTANCE;
                                }
                                NullChecks.throwUninitialized("viewModel");
                                throw null;
                            }
                            break;
                        case 65200615:
                            if (str.equals("E0013")) {
                                LoginViewModel loginViewModel3 = loginFragment.viewModel;
                                if (loginViewModel3 == null) {
                                    NullChecks.throwUninitialized("viewModel");
                                    throw null;
                                }
                                loginViewModel3.passwordError.setValue(Integer.valueOf(R.string.canceled_account));
                                LoginViewModel loginViewModel4 = loginFragment.viewModel;
                                if (loginViewModel4 != null) {
                                    loginViewModel4.password.setValue("");
                                    return Unit.INSTANCE;
                                }
                                NullChecks.throwUninitialized("viewModel");
                                throw null;
                            }
                            break;
                        case 65200616:
                            if (str.equals("E0014")) {
                                LoginViewModel loginViewModel5 = loginFragment.viewModel;
                                if (loginViewModel5 == null) {
                                    NullChecks.throwUninitialized("viewModel");
                                    throw null;
                                }
                                loginViewModel5.passwordError.setValue(Integer.valueOf(R.string.inactive_account));
                                LoginViewModel loginViewModel6 = loginFragment.viewModel;
                                if (loginViewModel6 != null) {
                                    loginViewModel6.password.setValue("");
                                    return Unit.INSTANCE;
                                }
                                NullChecks.throwUninitialized("viewModel");
                                throw null;
                            }
                            break;
                        case 65200643:
                            if (str.equals("E0020")) {
                                LoginViewModel loginViewModel7 = loginFragment.viewModel;
                                if (loginViewModel7 == null) {
                                    NullChecks.throwUninitialized("viewModel");
                                    throw null;
                                }
                                loginViewModel7.passwordError.setValue(Integer.valueOf(R.string.confirm_account));
                                LoginViewModel loginViewModel8 = loginFragment.viewModel;
                                if (loginViewModel8 != null) {
                                    loginViewModel8.password.setValue("");
                                    return Unit.INSTANCE;
                                }
                                NullChecks.throwUninitialized("viewModel");
                                throw null;
                            }
                            break;
                    }
                }
                // Reached when the code is null, unknown or rejected by equals; it sets the same
                // two fields as the specific cases.
                LoginViewModel loginViewModel9 = loginFragment.viewModel;
                if (loginViewModel9 == null) {
                    NullChecks.throwUninitialized("viewModel");
                    throw null;
                }
                loginViewModel9.passwordError.setValue(Integer.valueOf(R.string.something_went_wrong));
                LoginViewModel loginViewModel10 = loginFragment.viewModel;
                if (loginViewModel10 != null) {
                    loginViewModel10.password.setValue("");
                    return Unit.INSTANCE;
                }
                NullChecks.throwUninitialized("viewModel");
                throw null;
            }
        } else {
            preferences.PreferencesHolder preferencesHolder = this.prefsHolder;
            SharedPreferences.Editor editor = preferencesHolder.editor;
            // apply() queues the write without blocking this observer; the flag and the oauth
            // entry are written in two separate applies.
            editor.putBoolean("logged_in", true);
            editor.apply();
            Object data = stateData.getData();
            // The data must be non-null here and must be an OAuth instance for the cast; Gson
            // serialises it to the string kept under the oauth key.
            NullChecks.checkNotNull(data);
            String json = new Gson().toJson((OAuth) data);
            NullChecks.checkExpressionNotNull("Gson().toJson(obj)", json);
            SharedPreferences.Editor editor2 = preferencesHolder.editor;
            editor2.putString("oauth", json);
            editor2.apply();
            // The navigation controller is found from the binding's root view, which then follows
            // the login-to-branch-selection action with no arguments.
            View view = loginFragment.getBinding().getRoot();
            NullChecks.checkExpressionNotNull("binding.root", view);
            NavigationUtils.navigate(NavigationHelper.findNavController(view), R.id.action_nav_login_to_nav_select_branch, null);
        }
        return Unit.INSTANCE;
    }
}
