/*
 * Holds state for a file detail screen: the file and its merchant id, a repository for requests,
 * and five preview-visibility flags that all start false. onDelete defaults to a no-op function.
 */
package ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.sheet.NullChecks;

import com.syrivik.qbonos.model.File;

import kotlin.jvm.functions.Function1;

import anchor.MerchantRepository;

public final class FileDetailViewModel extends ViewModel {
	// This holds the file under detail views.
	public File file;
	// The id of the merchant the file belongs to.
	public int merchantId;
	public final MerchantRepository repository;

	public final MutableLiveData imageVisible, pdfVisible, videoVisible, audioVisible, noPreviewVisible;

	public Function1 onDelete = IgnoreFileAction.INSTANCE;

	public FileDetailViewModel() {
		repository = new MerchantRepository();
		// One Boolean.FALSE is shared as the initial value of all five flags.
		Boolean bool = Boolean.FALSE;
		imageVisible = new MutableLiveData(bool);
		pdfVisible = new MutableLiveData(bool);
		videoVisible = new MutableLiveData(bool);
		audioVisible = new MutableLiveData(bool);
		noPreviewVisible = new MutableLiveData(bool);
	}

	/**
	 * Returns the file, or calls throwUninitialized when it was never assigned, so callers need no
	 * null check but must set file first.
	 */
	public final File getFile() {
		File file = this.file;
		if (file != null) {
			return file;
		}

		NullChecks.throwUninitialized("file");
		throw null;
	}
}
