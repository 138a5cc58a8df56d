/*
 * Reacts to each status update of an add-file operation by driving the fragment's progress dialog,
 * its snackbar messages and its navigation. The observer keeps the fragment and reads its
 * progressDialog and binding fields on every call, so binding must be assigned before any update
 * arrives. The ordinal 4 update creates the dialog, and it must come before the other handled
 * statuses, which dismiss it. On success the screen shows a confirmation and navigates up; on
 * either failure it stays and shows an error.
 */
package app.files;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.core.StateData;
import com.syrivik.qbonos.core.view.ProgressDialog;
import com.syrivik.qbonos.ui.files.add.AddFileFragment;

import app.sheet.NullChecks;

import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;

import util.NavigationHelper;

public final class AddFileStateObserver extends Lambda implements Function1 {
    public final AddFileFragment fragment;

    public AddFileStateObserver(AddFileFragment fragment) {
        // Arity 1 matches the single state argument that invoke takes.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object state) {
        // Branches on the status enum's position; ordinal 0 and any ordinal above 4 match no case
        // and only return Unit.
        int ordinal = ((StateData)state).getStatus().ordinal();
        switch (ordinal) {
            case 1:
                DialogFragment dialog = this.fragment.progressDialog;
                if (dialog == null) {
                    // A missing dialog means a result arrived before an ordinal 4 update showed
                    // one, and this throws instead of continuing.
                    NullChecks.throwUninitializedProperty("dialog");
                    throw null;
                }

                dialog.dismiss();
                ViewDataBinding binding = this.fragment.binding;
                if (binding == null) {
                    NullChecks.throwUninitializedProperty("binding");
                    throw null;
                }
                // Shows the confirmation on the root view before navigating away from this screen.
                Snackbar.make(binding.getRoot(), R.string.added_file, Snackbar.LENGTH_LONG).show();
                ViewDataBinding rootBinding = this.fragment.binding;
                if (rootBinding == null) {
                    NullChecks.throwUninitializedProperty("binding");
                    throw null;
                }
                View root = rootBinding.getRoot();
                NullChecks.checkExpressionValueIsNotNull("binding.root", root);
                // Uses the binding root to find the navigation controller and returns to the
                // previous destination.
                NavigationHelper.findNavController(root).navigateUp();
                break;
            // Ordinals 2 and 3 do the same work: they close the dialog and show a generic error
            // while staying on the screen.
            case 2:
                DialogFragment dialogToClose = this.fragment.progressDialog;
                if (dialogToClose == null) {
                    NullChecks.throwUninitializedProperty("dialog");
                    throw null;
                }

                dialogToClose.dismiss();
                ViewDataBinding currentBinding = this.fragment.binding;
                if (currentBinding == null) {
                    NullChecks.throwUninitializedProperty("binding");
                    throw null;
                }
                Snackbar.make(currentBinding.getRoot(), R.string.something_went_wrong, Snackbar.LENGTH_LONG).show();
                break;
            case 3:
                DialogFragment activeDialog = this.fragment.progressDialog;
                if (activeDialog == null) {
                    NullChecks.throwUninitializedProperty("dialog");
                    throw null;
                }

                activeDialog.dismiss();
                ViewDataBinding viewBinding = this.fragment.binding;
                if (viewBinding == null) {
                    NullChecks.throwUninitializedProperty("binding");
                    throw null;
                }
                Snackbar.make(viewBinding.getRoot(), R.string.something_went_wrong, Snackbar.LENGTH_LONG).show();
                break;
            case 4:
                // The field is overwritten on each ordinal 4 update, so later statuses dismiss
                // only the most recently shown dialog.
                ProgressDialog progressDialog = ProgressDialog.newInstance();
                NullChecks.checkExpressionValueIsNotNull("newInstance()", progressDialog);
                this.fragment.progressDialog = progressDialog;
                ((ProgressDialog)this.fragment.progressDialog).show(this.fragment.getChildFragmentManager(), "AddFileFragment");
        }

        // Every path, including the unmatched ordinals, returns Unit as Function1 requires.
        return Unit.INSTANCE;
    }
}
