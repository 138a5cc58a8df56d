package app.transactions;

import app.callbacks.ClickHandler;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

/**
 * Exposes the fragment lambda as a plain ClickHandler; the constructor accepts only that lambda
 * type.
 */
public final class CallbackHolder implements MaterialPickerOnPositiveButtonClickListener {

    public final ClickHandler callback;

    public CallbackHolder(TransactionsFragmentLambda clickHandler) {
        callback = clickHandler;
    }

    /** The picker's selection is handed to the lambda. */
    @Override
    public void onPositiveButtonClick(Object selection) {
        callback.invoke(selection);
    }
}
