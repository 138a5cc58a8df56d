/*
 * Reacts to each StateData emitted while a file is added to a transaction, switching on the raw
 * ordinal of its status. Ordinal 4 creates a ProgressDialog, stores it in fragment.dialog and
 * shows it. Ordinals 1, 2 and 3 dismiss that stored dialog, so an ordinal-4 emission or another
 * assignment of fragment.dialog must come first, or the uninitialized-dialog path is taken.
 * Ordinal 1 also confirms with a Snackbar, copies any returned Transaction into the view model and
 * redraws the attachment. Ordinals 2 and 3 show a generic error Snackbar, and other ordinals do
 * nothing.
 */
package app.transactions;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.functions.Function1;
import app.sheet.NullChecks;

import com.google.android.material.snackbar.Snackbar;
import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.core.StateData;
import com.syrivik.qbonos.core.view.ProgressDialog;
import com.syrivik.qbonos.model.Transaction;
import com.syrivik.qbonos.ui.transactions.TransactionDetailFragment;

import kotlin.jvm.internal.Lambda;

public final class AddFileStateLambda extends Lambda implements Function1 {
    public final TransactionDetailFragment fragment;

    public AddFileStateLambda(TransactionDetailFragment transactionDetailFragment) {
        super(1);
        this.fragment = transactionDetailFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A value that is not StateData fails this cast with ClassCastException; a null value
        // passes the cast and reaches the parameter check.
        StateData stateData = (StateData) obj;
        NullChecks.checkParameter("it", stateData);
        int ordinal = stateData.getStatus().ordinal();
        switch (ordinal) {
            case 1:
                if (fragment.dialog != null) {
                    DialogFragment dialog = fragment.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        Snackbar.make(fragment.binding.getRoot(), R.string.added_file, Snackbar.LENGTH_LONG).show();
                        Transaction transaction = (Transaction) stateData.getData();
                        if (transaction != null) {
                            TransactionDetailViewModel transactionDetailViewModel = fragment.viewModel;
                            if (transactionDetailViewModel != null) {
                                // The transaction is replaced only when the result carries data;
                                // with null data the attachment is redrawn with the transaction
                                // the view model already holds.
                                transactionDetailViewModel.transaction = transaction;
                            } else {
                                // If throwUninitialized returns, the following throw null raises a
                                // NullPointerException, so this branch never goes on.
                                NullChecks.throwUninitialized("viewModel");
                                throw null;
                            }
                        }
                        TransactionDetailFragment.showAttachment(fragment);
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
                    }
                } else {
                    NullChecks.throwUninitialized("dialog");
                    throw null;
                }
                break;
            case 4:
                ProgressDialog newInstance = ProgressDialog.newInstance();
                NullChecks.checkExpression("newInstance()", newInstance);
                // Stored before show so that the later ordinal 1, 2 or 3 emission dismisses this
                // same dialog.
                fragment.dialog = newInstance;
                newInstance.show(fragment.getChildFragmentManager(), "AddFileFragment");
                break;
        }
        // Every path returns Unit, because a Function1 must return an object.
        return kotlin.Unit.INSTANCE;
    }
}
