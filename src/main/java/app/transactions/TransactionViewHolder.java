/*
 * Holds an inflated transaction row binding so the adapter can reach its views and rebind them.
 */
package app.transactions;

import app.binding.TransactionDetailBindingBase;

import androidx.recyclerview.widget.RecyclerView;

public final class TransactionViewHolder extends RecyclerView.ViewHolder {

    public final TransactionDetailBindingBase binding;

    public TransactionViewHolder(TransactionDetailBindingBase transactionItemBinding) {
        super(transactionItemBinding.getRoot());
        binding = transactionItemBinding;
    }
}
