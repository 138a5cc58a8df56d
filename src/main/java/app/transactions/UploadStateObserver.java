/*
 * Handles the result of uploading a temporary file. On ordinal 1 with a file, it chains a second
 * request that attaches that file to the transaction. Ordinal 4 shows a ProgressDialog and stores
 * it in fragment.dialog. Ordinals 1, 2 and 3 dismiss that dialog, so it must be set first. On
 * ordinal 1 the observer detaches, and if the state carries a TempFile it builds an
 * UploadImageRequest from the file's storage id, calls postLoading on the repository's
 * addFileEvent and enqueues uploadTransactionImage for the transaction's merchant and transaction
 * ids. Ordinals 2 and 3 show a generic error Snackbar and detach.
 */
package app.transactions;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import app.poster.SingleEventApiCallback;
import app.sheet.NullChecks;

import com.google.android.material.snackbar.Snackbar;
import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.core.StateData;
import com.syrivik.qbonos.core.StateLiveData;
import com.syrivik.qbonos.core.view.ProgressDialog;
import com.syrivik.qbonos.model.TempFile;
import com.syrivik.qbonos.model.UploadImageRequest;
import com.syrivik.qbonos.ui.transactions.TransactionDetailFragment;

import data.TransactionRepository;

/**
 * Observes the LiveData held in the view model's uploadHolder. It removes itself on ordinals 1, 2
 * and 3, so it handles a single result. Ordinal 4 leaves it attached.
 */
public final class UploadStateObserver implements Observer {
    public final TransactionDetailFragment fragment;

    public UploadStateObserver(TransactionDetailFragment transactionDetailFragment) {
        this.fragment = transactionDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A value that is not StateData fails this cast; onChanged returns nothing, so each branch
        // ends in return or break.
        StateData stateData = (StateData) obj;
        NullChecks.checkParameter("it", stateData);
        int ordinal = stateData.getStatus().ordinal();
        // Ordinals outside 1 to 4 fall through without action and leave the observer attached.
        switch (ordinal) {
            case 1:
                if (fragment.dialog != null) {
                    DialogFragment dialog = fragment.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        TransactionDetailViewModel transactionDetailViewModel = fragment.viewModel;
                        if (transactionDetailViewModel != null) {
                            ((StateLiveData) transactionDetailViewModel.uploadHolder.first).removeObserver(this);
                            TempFile tempFile = (TempFile) stateData.getData();
                            // A null TempFile ends the flow here: the dialog is closed and the
                            // observer detached, but nothing is uploaded and no Snackbar is shown.
                            if (tempFile != null) {
                                TransactionDetailViewModel transactionDetailViewModel2 = fragment.viewModel;
                                if (transactionDetailViewModel2 != null) {
                                    // Both ids come from getTransaction, which takes the
                                    // uninitialized path if no transaction has been stored yet.
                                    int merchantId = transactionDetailViewModel2.getTransaction().getMerchantId();
                                    int transactionId = transactionDetailViewModel2.getTransaction().getTransactionId();
                                    // The request carries only the storage id; the merchant and
                                    // transaction ids travel as separate call arguments.
                                    UploadImageRequest request = new UploadImageRequest(tempFile.getStorageId());
                                    TransactionRepository repository = transactionDetailViewModel2.helper;
                                    // Loading is posted before the request is enqueued, so the
                                    // loading state is set before the call can complete.
                                    repository.addFileEvent.postLoading();
                                    // The callback is built from the same repository and 0.
                                    repository.service.uploadTransactionImage(merchantId, transactionId, request).enqueue(new SingleEventApiCallback(repository, 0));
                                    return;
                                } else {
                                    NullChecks.throwUninitialized("viewModel");
                                    throw null;
                                }
                            }
                            return;
                        } else {
                            NullChecks.throwUninitialized("viewModel");
                            throw null;
                        }
                    }
                } else {
                    NullChecks.throwUninitialized("dialog");
                    throw null;
                }
                break;
            case 2:
                if (fragment.dialog != null) {
                    DialogFragment dialog2 = fragment.dialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                        Snackbar.make(fragment.binding.getRoot(), R.string.something_went_wrong, Snackbar.LENGTH_LONG).show();
                        TransactionDetailViewModel transactionDetailViewModel3 = fragment.viewModel;
                        if (transactionDetailViewModel3 != null) {
                            ((StateLiveData) transactionDetailViewModel3.uploadHolder.first).removeObserver(this);
                            return;
                        } else {
                            NullChecks.throwUninitialized("viewModel");
                            throw null;
                        }
                    }
                } else {
                    NullChecks.throwUninitialized("dialog");
                    throw null;
                }
                break;
            case 3:
                if (fragment.dialog != null) {
                    DialogFragment dialog3 = fragment.dialog;
                    if (dialog3 != null) {
                        dialog3.dismiss();
                        Snackbar.make(fragment.binding.getRoot(), R.string.something_went_wrong, Snackbar.LENGTH_LONG).show();
                        TransactionDetailViewModel transactionDetailViewModel4 = fragment.viewModel;
                        if (transactionDetailViewModel4 != null) {
                            ((StateLiveData) transactionDetailViewModel4.uploadHolder.first).removeObserver(this);
                            return;
                        } else {
                            NullChecks.throwUninitialized("viewModel");
                            throw null;
                        }
                    }
                } else {
                    NullChecks.throwUninitialized("dialog");
                    throw null;
                }
                break;
            case 4:
                ProgressDialog newInstance = ProgressDialog.newInstance();
                NullChecks.checkExpression("newInstance()", newInstance);
                fragment.dialog = newInstance;
                // The dialog goes into the child FragmentManager under the "AddFileFragment" tag,
                // the same tag the add-file and transaction-load handlers use.
                newInstance.show(fragment.getChildFragmentManager(), "AddFileFragment");
                break;
        }
    }
}
