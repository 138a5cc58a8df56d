package app.transactions;

import app.binding.TransactionItemBinding;

import recycler.ItemViewHolder;

/**
 * Keeps the binding so a recycled row reuses its inflated views instead of inflating again.
 */
public final class TransactionViewHolder extends ItemViewHolder {

    public final TransactionItemBinding binding;

    public TransactionViewHolder(TransactionItemBinding transactionItemBinding) {
        super(transactionItemBinding.getRoot());
        binding = transactionItemBinding;
    }
}
