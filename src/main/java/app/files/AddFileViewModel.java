/*
 * Holds the state of the add-file screen: the temporary file being added, a merchant id, and five
 * boolean LiveData flags, each starting false, that control which kind of preview is visible.
 * getTempFile throws instead of returning null when tempFile has not yet been assigned.
 */
package app.files;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.sheet.NullChecks;

import com.syrivik.qbonos.model.TempFile;

import anchor.MerchantRepository;

public final class AddFileViewModel extends ViewModel {
    public TempFile tempFile;
    public int merchantId;
    public final MutableLiveData imageVisible = new MutableLiveData(false);
    public final MutableLiveData pdfVisible = new MutableLiveData(false);
    public final MutableLiveData videoVisible = new MutableLiveData(false);
    public final MutableLiveData audioVisible = new MutableLiveData(false);
    public final MutableLiveData noPreviewVisible = new MutableLiveData(false);

    public final MerchantRepository repository = new MerchantRepository();

    public final TempFile getTempFile() {
        TempFile tempFile = this.tempFile;
        if (tempFile == null) {
            NullChecks.throwUninitializedProperty("tempFile");
            throw null;
        }
        return tempFile;
    }
}
