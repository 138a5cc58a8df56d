/*
 * Tells the paged list adapter which transaction rows are the same item and which need rebinding
 * when a new page list arrives.
 */
package diffing;

import androidx.recyclerview.widget.DiffUtil;

import com.syrivik.qbonos.model.Transaction;

/**
 * Rows are the same transaction when their ids match, and unchanged when the data is equal.
 */
public final class TransactionDiffCallback extends DiffUtil.ItemCallback<Transaction> {

    @Override
    public boolean areItemsTheSame(Transaction oldItem, Transaction newItem) {
        // Identity rests on the transaction id alone, so a row whose other fields change is kept
        // in place and rebound.
        return oldItem.getTransactionId() == newItem.getTransactionId();
    }

    @Override
    public boolean areContentsTheSame(Transaction oldItem, Transaction newItem) {
        // Relies on the model's equals, so any differing field rebinds the row.
        return oldItem.equals(newItem);
    }
}
