/*
 * Copies the email field's current text into the login view model whenever the field changes.
 */
package app.callback;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import app.binding.LoginBindingImpl;
import app.login.observers.LoginViewModel;

/**
 * The login form's two-way binding of the email field:
 * each edit of emailInput is written into viewModel.email.
 */
public final class EmailChangeCallback implements InverseBindingListener {
    public final LoginBindingImpl binding;

    public EmailChangeCallback(LoginBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // String.valueOf turns a null text into the string "null" rather than null.
        String text = String.valueOf(binding.emailInput.getText());
        LoginViewModel viewModel = binding._viewModel;
        // Nothing is written while no model is bound or while the model has no email LiveData.
        if (viewModel != null) {
            MutableLiveData email = viewModel.email;
            if (email != null) {
                email.setValue(text);
            }
        }
    }
}
