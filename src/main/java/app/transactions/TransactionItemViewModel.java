/*
 * Row view model for one transaction in the list: it holds the transaction and a click callback,
 * and turns the transaction's type into a background colour and a title string resource. Both
 * getters use the same switch map, so a type mapped to 1 is shown as a sale, and every other type
 * as an add.
 */
package app.transactions;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;
import app.core.AppSupport;

import androidx.core.content.ContextCompat;

import com.syrivik.bono_xunta.R;

import com.syrivik.qbonos.model.Transaction;

public final class TransactionItemViewModel extends ViewModel {

    public Transaction transaction;

    /**
     * Starts as a handler that ignores clicks; the adapter replaces it with its own handler on
     * each bind.
     */
    public Function1 onClick = IgnoreTransactionLambda.IGNORE_CLICK;

    public final Transaction getTransaction() {
        return transaction;
    }

    /** The row's colour for the transaction's type. */
    public final int getBackgroundColor() {
        // Reads the transaction without a null check, so this must not be called before
        // transaction is set.
        switch (TransactionTypeStatusMap.$SwitchMap$com$syrivik$qbonos$model$Transaction$Type[transaction.getType().ordinal()]) {
            case 1:
                return ContextCompat.getColor(AppSupport.getApp(), R.color.transaction_sale);
            default:
                return ContextCompat.getColor(AppSupport.getApp(), R.color.transaction_add);
        }
    }

    /** The row's title (a string resource) for the transaction's type. */
    public final int getTitle() {
        switch (TransactionTypeStatusMap.$SwitchMap$com$syrivik$qbonos$model$Transaction$Type[transaction.getType().ordinal()]) {
            case 1:
                return R.string.transaction_sale;
            default:
                return R.string.transaction_add;
        }
    }
}
