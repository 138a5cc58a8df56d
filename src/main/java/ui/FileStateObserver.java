/*
 * Reacts to delete-state updates on the file detail screen by switching on the status ordinal.
 * Ordinal 4 creates and shows a progress dialog and stores it on the fragment. Ordinals 1 to 3
 * dismiss that stored dialog and show a snackbar, and ordinal 1 also navigates up. A dialog must
 * therefore be stored before a result state arrives, or throwUninitialized is reached.
 */
package ui;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.sheet.NullChecks;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.core.StateData;
import com.syrivik.qbonos.core.view.ProgressDialog;
import com.syrivik.qbonos.ui.files.detail.FileDetailFragment;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;

import util.NavigationHelper;

public final class FileStateObserver extends Lambda implements Function1 {

	public final FileDetailFragment fragment;

	public FileStateObserver(FileDetailFragment fragment) {
		super(1);
		this.fragment = fragment;
	}

	@Override
	public final Object invoke(Object obj) {
		StateData state = (StateData) obj;
		// Cases are ordinals of the status.
		switch (state.getStatus().ordinal()) {
			// Ordinal 0 and any ordinal above 4 change nothing.
			default:
				break;
			case 1:
				DialogFragment progressDialog = fragment.progressDialog;
				if (progressDialog == null) {
					NullChecks.throwUninitialized("dialog");
					throw null;
				}
				progressDialog.dismiss();
				// The deleted_file snackbar is shown before navigating up, anchored on the binding
				// root.
				Snackbar.make(fragment.getBinding().getRoot(), R.string.deleted_file, Snackbar.LENGTH_LONG).show();
				View view = fragment.getBinding().getRoot();
				NullChecks.requireValue("binding.root", view);
				// Navigation is found from the root view, so the binding must still be attached.
				NavigationHelper.find(view).navigateUp();
				break;
			case 2:
				progressDialog = fragment.progressDialog;
				if (progressDialog == null) {
					NullChecks.throwUninitialized("dialog");
					throw null;
				}
				progressDialog.dismiss();
				Snackbar.make(fragment.getBinding().getRoot(), R.string.something_went_wrong, Snackbar.LENGTH_LONG).show();
				break;
			// Handled the same way as ordinal 2: the dialog is dismissed and the generic error
			// message is shown.
			case 3:
				progressDialog = fragment.progressDialog;
				if (progressDialog == null) {
					NullChecks.throwUninitialized("dialog");
					throw null;
				}
				progressDialog.dismiss();
				Snackbar.make(fragment.getBinding().getRoot(), R.string.something_went_wrong, Snackbar.LENGTH_LONG).show();
				break;
			case 4:
				ProgressDialog dialog = ProgressDialog.newInstance();
				NullChecks.requireValue("newInstance()", (Object) dialog);
				FileDetailFragment fileDetailFragment = fragment;
				// Stored before showing, so a later result update dismisses this dialog.
				fileDetailFragment.progressDialog = dialog;
				dialog.show(fileDetailFragment.getChildFragmentManager(), "FileDetailFragment");
				break;
		}
		// Every path returns Unit, as a Kotlin Function1 with no result requires.
		return Unit.INSTANCE;
	}
}
