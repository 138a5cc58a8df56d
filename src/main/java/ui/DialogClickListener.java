/*
 * Click handler for a confirmation dialog that deletes either a merchant file or a transaction's
 * images, chosen by kind. Each branch dismisses the dialog and reads the fragment's view model. It
 * then posts a loading state to the repository's live data and enqueues the delete request with a
 * callback built on that same repository. The fragment must be the type its kind expects, or the
 * cast throws ClassCastException.
 */
package ui;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import api.MerchantService;
import api.TransactionService;

import app.poster.PosterApiCallback;
import app.poster.SingleEventApiCallback;

import app.sheet.NullChecks;

import com.syrivik.qbonos.core.SingleEventStateLiveData;
import com.syrivik.qbonos.core.StateLiveData;
import com.syrivik.qbonos.ui.files.detail.FileDetailFragment;
import com.syrivik.qbonos.ui.transactions.TransactionDetailFragment;

import data.TransactionRepository;

import app.transactions.TransactionDetailViewModel;

import anchor.MerchantRepository;

public final class DialogClickListener implements DialogInterface.OnClickListener {
	// kind = 0 for FileDetailViewModel;
	public final int kind;
	public final Fragment fragment;

	public DialogClickListener(Fragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only 0 selects the file branch; every other kind is treated as a
		// TransactionDetailFragment.
		switch (kind) {
			case 0:
				FileDetailFragment this$0 = (FileDetailFragment) fragment;
				NullChecks.requireParameter("this$0", this$0);
				dialog.dismiss();

				FileDetailViewModel viewModel = this$0.viewModel;
				// If the view model was never assigned, throwUninitialized is called with its
				// name, and the throw null after it keeps this path from going on to a null
				// dereference.
				if (viewModel == null) {
					NullChecks.throwUninitialized("viewModel");
					throw null;
				}

				// getFile throws when the view model has no file, so the file must be set before
				// the dialog is confirmed.
				int fileId = viewModel.getFile().getFileId();
				// Loading is posted before the request is enqueued, so the state changes before
				// any response can arrive.
				MerchantRepository repository = viewModel.repository;
				((StateLiveData) repository.deleteState).postLoading();
				((MerchantService) repository.service).deleteMerchantFile(viewModel.merchantId, fileId).enqueue(new PosterApiCallback(repository, 1));
				break;
			default:
				TransactionDetailFragment this$01 = (TransactionDetailFragment) fragment;
				NullChecks.requireParameter("this$0", (Fragment) this$01);
				dialog.dismiss();

				TransactionDetailViewModel viewModel1 = this$01.viewModel;
				if (viewModel1 == null) {
					NullChecks.throwUninitialized("viewModel");
					throw null;
				}

				// Both ids come from the view model's transaction, so it must be loaded before the
				// confirmation.
				int merchantId = viewModel1.getTransaction().getMerchantId();
				int transactionId = viewModel1.getTransaction().getTransactionId();
				TransactionRepository repository1 = viewModel1.helper;
				((SingleEventStateLiveData) repository1.state).postLoading();
				((TransactionService) repository1.service).deleteTransactionImages(merchantId, transactionId).enqueue(new SingleEventApiCallback(repository1, 1));
				break;
		}
	}
}
