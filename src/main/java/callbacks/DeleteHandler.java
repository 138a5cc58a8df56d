/*
 * Shows a delete confirmation dialog for the file detail screen when it is invoked as a
 * one-argument function.
 */
package callbacks;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function1;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.ui.files.detail.FileDetailFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import ui.DialogClickListener;
import ui.DismissClickListener;

/**
 * The file detail's onDelete: asks for confirmation; confirming deletes the viewed file
 * (DialogClickListener kind 0), cancelling only closes the dialog.
 */
public final class DeleteHandler extends Lambda implements Function1 {
    public final FileDetailFragment fragment;

    public DeleteHandler(FileDetailFragment fragment) {
        // Declares an arity of 1, matching Function1.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object file) {
        // The passed file is ignored, and the fragment decides what gets deleted through
        // DialogClickListener. requireContext throws IllegalStateException if the fragment is not
        // attached.
        new AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.delete_file)
                .setMessage(R.string.delete_file_question)
                .setPositiveButton(R.string.delete_file_confirm, new DialogClickListener(fragment, 0))
                .setNegativeButton(android.R.string.cancel, new DismissClickListener(0))
                .show();
        // Returns Unit because callers expect a Function1 result.
        return Unit.INSTANCE;
    }
}
