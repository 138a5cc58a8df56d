/*
 * Copies the password field's current text into the login view model on each change.
 */
package app.callback;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import app.binding.LoginBindingImpl;
import app.login.observers.LoginViewModel;

/**
 * The login form's two-way binding of the password field: each edit is written into
 * viewModel.password.
 */
public final class PasswordChangeCallback implements InverseBindingListener {
    public final LoginBindingImpl binding;

    public PasswordChangeCallback(LoginBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // A null text becomes the four-letter string "null" through String.valueOf.
        String text = String.valueOf(binding.passwordInput.getText());
        LoginViewModel viewModel = binding._viewModel;
        // Nothing is written until a model with a password LiveData is bound, so edits made before
        // that are dropped.
        if (viewModel != null) {
            MutableLiveData password = viewModel.password;
            if (password != null) {
                password.setValue(text);
            }
        }
    }
}
