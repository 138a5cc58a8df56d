/*
 * Holds state for the photo preview screen: two LiveData values, for the torch and for whether
 * permission is needed. It also holds three callbacks for torch toggling, permission requests and
 * capture, which a screen replaces with real handlers.
 */
package takephoto;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;

public final class PhotoPreviewViewModel extends ViewModel {
    public final MutableLiveData torchOn = new MutableLiveData();
    public final MutableLiveData permissionNeeded = new MutableLiveData();
    /**
     * All three callbacks default to no-op instances that only return Unit.INSTANCE.
     */
    public Function0 onToggleTorch = UnitCallback.FIFTH_UNIT;
    public Function0 onRequestPermission = UnitCallback.THIRD_UNIT;
    public Function0 onCapture = UnitCallback.FOURTH_UNIT;
}
