package takephoto;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.callbacks.ZeroArgCallback;

public final class PhotoPreviewViewModel extends ViewModel {
    public final MutableLiveData errorMessage = new MutableLiveData();
    public final MutableLiveData imageSource = new MutableLiveData();
    /**
     * All three callbacks default to no-op instances that only return UnitValue.INSTANCE.
     */
    public ZeroArgCallback onCancel = UnitCallback.FIFTH_UNIT;
    public ZeroArgCallback onRetake = UnitCallback.THIRD_UNIT;
    public ZeroArgCallback onUsePhoto = UnitCallback.FOURTH_UNIT;
}
