package app.transactions;

import kotlin.jvm.functions.Function1;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

/**
 * Exposes the fragment lambda as a plain Function1; the constructor accepts only that lambda
 * type.
 */
public final class CallbackHolder implements MaterialPickerOnPositiveButtonClickListener {

    public final Function1 callback;

    public CallbackHolder(TransactionsFragmentLambda clickHandler) {
        callback = clickHandler;
    }

    /** The picker's selection is handed to the lambda. */
    @Override
    public void onPositiveButtonClick(Object selection) {
        callback.invoke(selection);
    }
}
