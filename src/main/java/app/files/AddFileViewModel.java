package app.files;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.sheet.NullChecks;

import com.syrivik.qbonos.model.TempFile;

import anchor.MerchantRepository;

public final class AddFileViewModel extends ViewModel {
    public TempFile tempFile;
    public int position;
    public final MutableLiveData loadingState = new MutableLiveData(false);
    public final MutableLiveData successState = new MutableLiveData(false);
    public final MutableLiveData failureState = new MutableLiveData(false);
    public final MutableLiveData errorState = new MutableLiveData(false);
    public final MutableLiveData progressVisible = new MutableLiveData(false);

    public final MerchantRepository cache = new MerchantRepository();

    public final TempFile getTempFile() {
        TempFile tempFile = this.tempFile;
        if (tempFile == null) {
            NullChecks.throwUninitializedProperty("tempFile");
            throw null;
        }
        return tempFile;
    }
}
