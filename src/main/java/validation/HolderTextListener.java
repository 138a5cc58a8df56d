/*
 * Inverse binding listener that data binding calls when holderInput's text changes. On each call
 * it reads the field's current text and writes it into holderText of the bound
 * ValidationViewModel, the view-to-model half of a two-way binding.
 */
package validation;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import app.binding.ValidatePaymentBinding;

/**
 * The validation form's two-way binding of the holder's document: writes holderInput's text into
 * the view model's holderText.
 */
public final class HolderTextListener implements InverseBindingListener {
    public final ValidatePaymentBinding binding;
    public final int tag;

    public HolderTextListener(ValidatePaymentBinding binding, int tag) {
        this.binding = binding;
        this.tag = tag;
    }

    @Override
    public final void onChange() {
        String text = binding.holderInput.getText().toString();
        ValidationViewModel viewModel = binding.viewModel;
        // With no view model bound, or no holderText, the text is dropped instead of throwing.
        if (viewModel != null) {
            MutableLiveData<String> liveData = viewModel.holderText;
            if (liveData != null) {
                liveData.setValue(text);
            }
        }
    }
}
