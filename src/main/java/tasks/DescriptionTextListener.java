/*
 * Inverse binding listener for the validation form: when the bound field's text changes, the text
 * is copied into the view model's description.
 */
package tasks;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import app.binding.ValidatePaymentBinding;

import validation.ValidationViewModel;

/**
 * The validation form's two-way binding of the description: writes amountInput's text into the
 * view model's description.
 */
public final class DescriptionTextListener implements InverseBindingListener {
    public final ValidatePaymentBinding binding;
    public final int kind;

    public DescriptionTextListener(ValidatePaymentBinding binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public final void onChange() {
        // The text is read from amountInput; the view model field it lands in is description.
        String text = binding.amountInput.getText().toString();
        ValidationViewModel viewModel = binding.viewModel;
        // Before the binding has a view model, or while its description is null, the change is
        // dropped.
        if (viewModel != null) {
            MutableLiveData<String> liveData = viewModel.description;
            if (liveData != null) {
                liveData.setValue(text);
            }
        }
    }
}
