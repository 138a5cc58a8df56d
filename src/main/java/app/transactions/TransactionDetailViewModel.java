/*
 * Holds the state of the transaction detail screen: the repository, the upload LiveData holder,
 * the current transaction, default callbacks and a visibility flag for each attachment kind. The
 * state handlers and the upload observer write transaction directly and read it through
 * getTransaction.
 */
package app.transactions;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.sheet.NullChecks;
import app.util.TaggedHolder;

import com.syrivik.qbonos.model.Transaction;

import data.TransactionRepository;

/**
 * ViewModel behind TransactionDetailFragment.
 */
public final class TransactionDetailViewModel extends ViewModel {

    public final TransactionRepository helper = new TransactionRepository();

    /**
     * UploadStateObserver casts first from this holder to StateLiveData and removes itself from
     * it.
     */
    public TaggedHolder uploadHolder = new TaggedHolder(22);

    public Transaction transaction;

    /**
     * Starts as a callback that only null-checks its argument.
     */
    public Function1 onEvent = IgnoreTransactionLambda.IGNORE_TRANSACTION;

    /**
     * Each attachment kind has its own flag, and all start false, so no attachment view is marked
     * visible until one is set.
     */
    public final MutableLiveData imageVisible = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData pdfVisible = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData audioVisible = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData videoVisible = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData unsupportedVisible = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData emptyVisible = new MutableLiveData(Boolean.FALSE);

    public Function0 menuAction;

    /** The fragment's child FragmentManager, for the dialogs the detail shows. */
    public FragmentManager fragmentManager;

    public TransactionDetailViewModel() {
        menuAction = NoOpAction.NO_OP;
    }

    /**
     * Takes the uninitialized path while transaction is still null, so it must not be called
     * before a transaction is stored.
     */
    public final Transaction getTransaction() {
        Transaction transaction = this.transaction;
        if (transaction == null) {
            NullChecks.throwUninitialized("transaction");
            throw null;
        }

        return transaction;
    }
}
