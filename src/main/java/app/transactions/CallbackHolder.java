package app.transactions;

import callbacks.ClickHandler;

/**
 * Exposes the fragment lambda as a plain ClickHandler; the constructor accepts only that lambda
 * type.
 */
public final class CallbackHolder {

    public final ClickHandler callback;

    public CallbackHolder(TransactionsFragmentLambda clickHandler) {
        callback = clickHandler;
    }
}
