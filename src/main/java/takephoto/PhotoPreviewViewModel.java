package takephoto;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;

public final class PhotoPreviewViewModel extends ViewModel {
    public final MutableLiveData errorMessage = new MutableLiveData();
    public final MutableLiveData imageSource = new MutableLiveData();
    /**
     * All three callbacks default to no-op instances that only return UnitValue.INSTANCE.
     */
    public Function0 onCancel = UnitCallback.FIFTH_UNIT;
    public Function0 onRetake = UnitCallback.THIRD_UNIT;
    public Function0 onUsePhoto = UnitCallback.FOURTH_UNIT;
}
