package takephoto;

import androidx.lifecycle.b1_2;
import androidx.lifecycle.g0_2;

import app.callbacks.ZeroArgCallback;

public final class PhotoPreviewViewModel extends b1_2 {
    public final g0_2 errorMessage = new g0_2();
    public final g0_2 imageSource = new g0_2();
    /**
     * All three callbacks default to no-op instances that only return UnitValue.INSTANCE.
     */
    public ZeroArgCallback onCancel = UnitCallback.FIFTH_UNIT;
    public ZeroArgCallback onRetake = UnitCallback.THIRD_UNIT;
    public ZeroArgCallback onUsePhoto = UnitCallback.FOURTH_UNIT;
}
