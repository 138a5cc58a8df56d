/*
 * Binds the login screen to a LoginViewModel by observing five LiveData sources under local field
 * ids 0 to 4: loading state, email, email error, password error and password. Each source marks
 * its own dirty bit in pendingFlags. executeBindings takes and clears those bits under the lock,
 * re-reads only the sources whose bits are set, and pushes their values into the inputs, the error
 * labels and three visibility-switched panels. The three OnClickListener instances route back into
 * onClick, which validates the form and starts the login request, opens a web page, or navigates
 * up. Until setViewModel supplies a view model, clicks do nothing and the form shows with empty
 * fields.
 */
package app.binding;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.util.SparseIntArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callback.OnClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.core.StateData;
import com.syrivik.qbonos.core.StateLiveData;
import com.syrivik.qbonos.core.view.ConnectionErrorView;
import com.syrivik.qbonos.model.LoginRequest;
import com.syrivik.qbonos.model.Role;

import java.util.regex.Pattern;

import api.ApiCallback;
import api.LoginService;
import app.callback.EmailChangeCallback;
import app.callback.PasswordChangeCallback;
import callback.ClickHandler;
import app.login.observers.LoginViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import util.BindingAdapters;
import util.NavigationHelper;
import play.services.api.LoginHandler;

/**
 * Implements ClickHandler so the three click listeners can call back into onClick; login, layout,
 * image and the other views used without a declaration here are inherited from the base class.
 */
@SuppressWarnings("all")
public final class LoginBindingImpl extends ViewBindingBase implements ClickHandler {

    /**
     * Maps layout view ids to their slots in the views array built by mapBindings; these entries
     * fill slots 11 to 17.
     */
    public static final SparseIntArray VIEW_ID_INDEXES = new SparseIntArray();

    static {
        VIEW_ID_INDEXES.put(R.id.progressBar, 11);
        VIEW_ID_INDEXES.put(R.id.poster, 12);
        VIEW_ID_INDEXES.put(R.id.poster_title, 13);
        VIEW_ID_INDEXES.put(R.id.poster_description, 14);
        VIEW_ID_INDEXES.put(R.id.privacyPolicy, 15);
        VIEW_ID_INDEXES.put(R.id.appBarLayout, 16);
        VIEW_ID_INDEXES.put(R.id.textView, 17);
    }

    public final TextInputEditText emailInput;

    /**
     * Listener ids are 1 for login, 2 for forgot and 3 for back, and onClick switches on these
     * numbers.
     */
    public final OnClickListener loginListener;

    public final OnClickListener backListener;

    public final OnClickListener forgotListener;

    public final ConnectionErrorView error;
    public final TextInputEditText passwordInput;

    /**
     * Attached as text watchers to the password and email inputs during the first binding pass.
     */
    public final PasswordChangeCallback passwordCallback = new PasswordChangeCallback(this);
    public final EmailChangeCallback emailCallback = new EmailChangeCallback(this);
    // Dirty bits: one per observed LiveData, 0x40 for the first binding pass.
    public long pendingFlags = -1L;

    public LoginBindingImpl(View rootView) {
        // 18 is the size of the views array, one slot for each index 0 to 17 read in the private
        // constructor.
        this(rootView, mapBindings(null, rootView, 18, null, VIEW_ID_INDEXES));
    }

    // Receives the views mapped from the layout so they can be passed to the base constructor.
    private LoginBindingImpl(View rootView, Object[] views) {
        // The order of casts must match the base constructor's parameter list, and a slot holding
        // a different view type fails here with ClassCastException.
        super(rootView, (Button) views[4], (ConstraintLayout) views[3], (ImageView) views[10], (CardView) views[12],
                (TextView) views[14], (TextView) views[13], (TextView) views[15], (ConstraintLayout) views[2], (TextInputLayout) views[7],
                (TextInputLayout) views[5], (TextView) views[9]);

        login.setTag(null);
        layout.setTag(null);
        image.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        // error, passwordInput and emailInput are declared in this class, so they can only be
        // assigned after the base constructor returns.
        error = (ConnectionErrorView) views[1];
        error.setTag(null);
        passwordInput = (TextInputEditText) views[6];
        passwordInput.setTag(null);
        emailInput = (TextInputEditText) views[8];
        emailInput.setTag(null);
        loadingLayout.setTag(null);
        firstInputLayout.setTag(null);
        secondInputLayout.setTag(null);
        forgotPassword.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        rootView.setTag(R.id.dataBinding, this);
        // These ids are the case labels in onClick, so changing one means changing the matching
        // case.
        forgotListener = new OnClickListener(2, this);
        backListener = new OnClickListener(3, this);
        loginListener = new OnClickListener(1, this);
        // Only 0x40 is set, and every source branch mask in executeBindings includes it, so the
        // first pass reads all five sources and wires the listeners and watchers.
        synchronized (this) {
            pendingFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each local field id to its dirty bit: 0 to 0x1 for loading state, 1 to 0x2 for
        // email, 2 to 0x4 for email error, 3 to 0x8 for password error and 4 to 0x10 for password.
        // Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeLoadingState(fieldId);
            case 1:
                return onChangeEmail(fieldId);
            case 2:
                return onChangeEmailError(fieldId);
            case 3:
                return onChangePasswordError(fieldId);
            case 4:
                // Only fieldId 0, a change to the whole value, marks the bit; any other id is
                // ignored and returns false.
                if (fieldId == 0) {
                    synchronized (this) {
                        pendingFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    /**
     * The four onChange methods below share one pattern: fieldId 0 sets the source's bit under the
     * lock and reports a change.
     */
    public final boolean onChangeLoadingState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangePasswordError(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeEmail(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeEmailError(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long pendingFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        // The view model may be null, so every read below is guarded.
        LoginViewModel viewModel = _viewModel;

        StateData.DataStatus status = null;
        boolean stateMissing = false;
        boolean loading = false;
        boolean failure = false;
        String emailValue = null;
        Integer emailErrorValue = null;
        Integer passwordErrorValue = null;
        String passwordValue = null;

        // 0x7f covers bits 0x1 through 0x40; if none is set, no source is re-read.
        if ((pendingFlags & 0x7fL) != 0L) {

            // 0x61 is the loading-state bit plus the view-model and invalidate-all bits, because a
            // new view model means a new LiveData to observe. For example, after setViewModel the
            // flags are 0x20, and 0x20 & 0x61 = 0x20, so this branch and every later source branch
            // runs.
            long stateFlags = pendingFlags & 0x61L;
            if (stateFlags != 0L) {

                LiveData<?> pLoadingState = null;
                if (viewModel != null) {
                    // The repository's liveData is cast to StateLiveData, so any other type stored
                    // there throws ClassCastException.
                    pLoadingState = (StateLiveData) viewModel.loginRepository.liveData;
                }
                // Registers under local field 0, so later changes come back through onFieldChange
                // with id 0.
                updateLiveDataRegistration(0, pLoadingState);

                StateData stateDataValue = pLoadingState != null ? (StateData) pLoadingState.getValue() : null;
                if (stateDataValue != null) {
                    status = stateDataValue.getStatus();
                } else {
                    status = null;
                }

                // The 0x100 and 0x80 bits are set only on the local copy. They record whether a
                // StateData was present, so the ERRORS check below runs only when it was.
                stateMissing = stateDataValue == null;
                if (stateFlags != 0L) {
                    if (stateMissing) {
                        pendingFlags |= 0x100L;
                    } else {
                        pendingFlags |= 0x80L;
                    }
                }

                // Any other status, such as ERRORS, leaves both flags false.
                if (status != null) {
                    loading = status.equals(StateData.DataStatus.LOADING);
                    failure = status.equals(StateData.DataStatus.FAILURE);
                } else {
                    loading = false;
                    failure = false;
                }
            }

            // Each later branch combines its source's own bit with 0x60. For example, 0x62 is the
            // email bit 0x2 with 0x20 and 0x40, so an email change alone (flags 0x2) runs only
            // this branch and the matching setText.
            if ((pendingFlags & 0x62L) != 0L) {

                LiveData<String> pEmail = null;
                if (viewModel != null) {
                    pEmail = viewModel.email;
                }
                // Local field ids 1 to 4 used here must match the cases in onFieldChange.
                updateLiveDataRegistration(1, pEmail);

                if (pEmail != null) {
                    emailValue = pEmail.getValue();
                }
            }

            if ((pendingFlags & 0x64L) != 0L) {

                MutableLiveData<Integer> pEmailError = null;
                if (viewModel != null) {
                    pEmailError = viewModel.emailError;
                }
                updateLiveDataRegistration(2, pEmailError);

                if (pEmailError != null) {
                    emailErrorValue = pEmailError.getValue();
                }
            }

            if ((pendingFlags & 0x68L) != 0L) {

                MutableLiveData<Integer> pPasswordError = null;
                if (viewModel != null) {
                    pPasswordError = viewModel.passwordError;
                }
                updateLiveDataRegistration(3, pPasswordError);

                if (pPasswordError != null) {
                    passwordErrorValue = pPasswordError.getValue();
                }
            }

            if ((pendingFlags & 0x70L) != 0L) {

                LiveData<String> pPassword = null;
                if (viewModel != null) {
                    pPassword = viewModel.password;
                }
                updateLiveDataRegistration(4, pPassword);

                if (pPassword != null) {
                    passwordValue = pPassword.getValue();
                }
            }
        }

        boolean errors = false;
        // Example: a present state with status ERRORS sets 0x80 above, so errors is true, and
        // showLayout becomes true while loading and failure stay false.
        if ((pendingFlags & 0x80L) != 0L) {
            errors = status != null ? status.equals(StateData.DataStatus.ERRORS) : false;
        }
        // The form is shown while there is no state yet or when the request returned errors.
        boolean showLayout = (pendingFlags & 0x61L) != 0L ? stateMissing ? true : errors : false;

        // Listeners and text watchers are attached only when 0x40 is set, which is in the first
        // pass and after invalidateAll.
        if ((pendingFlags & 0x40L) != 0L) {
            login.setOnClickListener(loginListener);
            image.setOnClickListener(backListener);
            TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, passwordCallback);
            TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, emailCallback);
            forgotPassword.setOnClickListener(forgotListener);
        }
        // With no state or with ERRORS, only the form shows. With LOADING, only loadingLayout shows.
        // With FAILURE, only the error view shows.
        if ((pendingFlags & 0x61L) != 0L) {

            // A null view model also takes the stateMissing path, so the form stays visible.
            BindingAdapters.setVisible(layout, showLayout);
            BindingAdapters.setVisible(error, failure);
            BindingAdapters.setVisible(loadingLayout, loading);
        }
        // Values stay null when their branch did not run, but each setter is gated by the same
        // mask as its read, so null is only written after a real read.
        if ((pendingFlags & 0x70L) != 0L) {
            TextViewBindingAdapter.setText(passwordInput, passwordValue);
        }
        if ((pendingFlags & 0x62L) != 0L) {
            TextViewBindingAdapter.setText(emailInput, emailValue);
        }
        if ((pendingFlags & 0x64L) != 0L) {
            // The error LiveData hold the string resource ids that onClick sets, or null once a
            // field passes.
            BindingAdapters.setError(firstInputLayout, emailErrorValue);
        }
        if ((pendingFlags & 0x68L) != 0L) {
            BindingAdapters.setError(secondInputLayout, passwordErrorValue);
        }
    }

    @Override
    public final void onClick(View view, int mask) {
        // Case numbers are the ids given to loginListener (1), forgotListener (2) and backListener
        // (3).
        switch(mask) {
            case 1: {
                LoginViewModel viewModel = _viewModel;
                if (viewModel != null) {
                    LiveData<String> email = viewModel.email;
                    String emailValue = email.getValue();
                    // requiredField is shared by the email and password checks.
                    Integer requiredField = R.string.required_field;
                    MutableLiveData<Integer> emailError = viewModel.emailError;
                    boolean emailValid = false;
                    // A null email skips the required-field message and goes to the pattern check.
                    // There it is matched as an empty string and reported as an invalid address.
                    if (emailValue != null && emailValue.length() == 0) {
                        emailError.setValue(requiredField);
                    } else {
                        Pattern pattern = Patterns.EMAIL_ADDRESS;
                        String currentEmail = email.getValue();
                        if (!pattern.matcher(currentEmail == null ? "" : currentEmail).matches()) {
                            emailError.setValue(R.string.invalid_email_address);
                        } else {
                            emailError.setValue(null);
                            emailValid = true;
                        }
                    }
                    // The password is checked even when the email failed, so both error messages
                    // can appear after one tap.
                    LiveData<String> password = viewModel.password;
                    String passwordValue = password.getValue();
                    MutableLiveData<Integer> passwordError = viewModel.passwordError;
                    // Only an empty password is rejected; a null one passes and clears the error.
                    if (passwordValue != null && passwordValue.length() == 0) {
                        passwordError.setValue(requiredField);
                    } else {
                        passwordError.setValue(null);
                        // The request is sent only when the email check in this same click passed.
                        if (emailValid) {
                            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
                                    .getSystemService("input_method");
                            if (inputMethodManager != null) {
                                inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                            String requestEmail = email.getValue();
                            String requestPassword = password.getValue();
                            // Null inputs become empty strings, and the role is always MERCHANT.
                            LoginRequest request = new LoginRequest(requestEmail == null ? "" : requestEmail,
                                    requestPassword != null ? requestPassword : "", Role.MERCHANT);
                            // postLoading runs before enqueue, so the loading-state LiveData
                            // observed in executeBindings switches the screen to loadingLayout
                            // while the call is in flight. The response goes to the ApiCallback
                            // built with this handler and 1.
                            LoginHandler handler = viewModel.loginRepository;
                            ((StateLiveData) handler.liveData).postLoading();
                            ((LoginService) handler.service).login(request).enqueue(new ApiCallback(handler, 1));
                        }
                    }
                }
                break;
            }
            case 2: {
                if (_viewModel != null) {
                    Context context = view.getContext();
                    try {
                        // Opens a fixed web page with ACTION_VIEW. If no installed app can handle
                        // it, a long toast is shown instead.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse("https://merchant.example/#/auth/forgot"));
                        context.startActivity(intent);
                        break;
                    } catch(ActivityNotFoundException e) {
                        Toast.makeText(context, R.string.browser_not_available, Toast.LENGTH_LONG).show();
                        break;
                    }
                }
                break;
            }
            case 3: {
                if (_viewModel != null) {
                    // Uses the clicked view to find the navigation controller and return to the
                    // previous destination.
                    NavigationHelper.findNavController(view).navigateUp();
                }
                break;
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit means a pass is pending, including the -1 the field starts with.
        synchronized (this) {
            if (this.pendingFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        // Resetting to just 0x40, which every source branch includes, makes the next pass re-read
        // everything and reattach the listeners.
        synchronized (this) {
            pendingFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 3 is the view model's variable id; any other id returns false. A value with id 3 that is
        // not a LoginViewModel throws ClassCastException.
        if (variableId != 3) {
            return false;
        }
        setViewModel((LoginViewModel) variable);
        return true;
    }

    public final void setViewModel(LoginViewModel viewModel) {
        _viewModel = viewModel;
        synchronized (this) {
            // 0x20 makes every source branch run again, so the observers move to the new view
            // model's LiveData.
            pendingFlags |= 0x20L;
        }
        // Tells observers of this binding that variable 3 changed before the rebind is scheduled.
        notifyPropertyChanged(3);
        requestRebind();
    }
}
