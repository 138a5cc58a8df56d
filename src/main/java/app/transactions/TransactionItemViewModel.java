package app.transactions;

import androidx.lifecycle.ViewModel;

import callbacks.ClickHandler;

import com.syrivik.qbonos.model.Transaction;

/**
 * Per-row state; the adapter builds a fresh instance on every bind.
 */
public final class TransactionItemViewModel extends ViewModel {

    public Transaction transaction;

    /**
     * Default handler, replaced on every bind by the adapter's onItemClick.
     */
    public ClickHandler onClick = IgnoreTransactionLambda.VALIDATE_TRANSACTION;
}
