package app.transactions;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.callbacks.ClickHandler;
import app.callbacks.ZeroArgCallback;
import app.sheet.NullChecks;
import app.util.TaggedHolder;

import com.syrivik.qbonos.model.Transaction;

import repository.ApiRepository;

/**
 * ViewModel behind TransactionDetailFragment.
 */
public final class TransactionDetailViewModel extends ViewModel {

    public final ApiRepository helper = new ApiRepository(11);

    public final TaggedHolder listingHolder = new TaggedHolder(22);

    /**
     * Null until assigned. Read it through getTransaction, which throws while it is unset.
     */
    public Transaction transaction;

    /**
     * onEvent and menuAction start with placeholder handlers, so they are never null and can be
     * invoked before being replaced.
     */
    public ClickHandler onEvent = IgnoreTransactionLambda.IGNORE_TRANSACTION;

    public final MutableLiveData isLoading = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData isAddingFile = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData isDeletingFile = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData isUploading = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData isPickingFile = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData isDialogShown = new MutableLiveData(Boolean.FALSE);

    public ZeroArgCallback menuAction;

    public TransactionDetailViewModel() {
        menuAction = NoOpAction.NO_OP;
    }

    public final Transaction getTransaction() {
        Transaction transaction = this.transaction;
        if (transaction == null) {
            NullChecks.throwUninitialized("transaction");
            throw null;
        }

        return transaction;
    }
}
