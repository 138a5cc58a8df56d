/*
 * Zero-argument action bound to a TakePhotoFragment, where index picks one of three jobs. Index 0
 * requests camera permissions, 1 flips the torch, and any other value saves a JPEG capture. invoke
 * delegates to execute and returns Unit.INSTANCE, so instances fit Function0 callback slots. The
 * torch job needs the fragment's cameraInfo and cameraControl to be assigned. The capture job uses
 * the fragment's imageCapture and cameraExecutor and reports through a PhotoSavedCallback wrapping
 * a CaptureErrorHandler.
 */
package takephoto;

import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.TorchState;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import com.syrivik.qbonos.ui.take_photo.TakePhotoFragment;

import java.io.File;

import kotlin.jvm.functions.Function0;

import app.sheet.NullChecks;

public final class TakePhotoAction extends Lambda implements Function0 {
    public final int index;
    public final TakePhotoFragment ref;

    public TakePhotoAction(TakePhotoFragment takePhotoFragment, int i) {
        // Arity 0 matches Function0.
        super(0);
        this.index = i;
        this.ref = takePhotoFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Every case calls execute, which does its own dispatch on index; the result is always
        // Unit.INSTANCE.
        switch (this.index) {
            case 0:
                execute();
                break;
            case 1:
                execute();
                break;
            default:
                execute();
                break;
        }
        return unit;
    }

    public final void execute() {
        int i = this.index;
        TakePhotoFragment takePhotoFragment = this.ref;
        switch (i) {
            case 0:
                // Request code 0; the grant result comes back through the fragment's
                // permission-result callback with that code.
                takePhotoFragment.requestPermissions(TakePhotoFragment.REQUIRED_PERMISSIONS, 0);
                return;
            case 1: {
                CameraInfo cameraInfo = takePhotoFragment.cameraInfo;
                // If cameraInfo is unassigned, UninitializedPropertyAccessException is thrown
                // before the torch is touched.
                if (cameraInfo == null) {
                    NullChecks.throwUninitializedPropertyAccessException("cameraInfo");
                    throw null;
                }
                // The LiveData value can be null before the camera reports a state. Null and every
                // non-ON state turn the torch on, and only ON turns it off.
                Integer torchState = cameraInfo.getTorchState().getValue();
                // Toggle the torch based on its current state
                if (torchState == null || torchState.intValue() != TorchState.ON) {
                    CameraControl cameraControl = takePhotoFragment.cameraControl;
                    if (cameraControl == null) {
                        NullChecks.throwUninitializedPropertyAccessException("cameraControl");
                        throw null;
                    }
                    cameraControl.enableTorch(true);
                } else {
                    CameraControl cameraControl = takePhotoFragment.cameraControl;
                    if (cameraControl == null) {
                        NullChecks.throwUninitializedPropertyAccessException("cameraControl");
                        throw null;
                    }
                    cameraControl.enableTorch(false);
                }
                return;
            }
            default: {
                // The name is the current time in milliseconds, for example 1234567890123.jpg, so
                // each capture gets a new file in the external cache directory.
                File file = new File(takePhotoFragment.requireActivity().getExternalCacheDir(),
                        System.currentTimeMillis() + ".jpg");
                ImageCapture.OutputFileOptions.Builder builder = new ImageCapture.OutputFileOptions.Builder(file);
                ImageCapture.OutputFileOptions outputOptions = builder.build();
                ImageCapture imageCapture = takePhotoFragment.imageCapture;
                // If the capture use case is not set yet, the tap is ignored with no error shown.
                if (imageCapture != null) {
                    CaptureErrorHandler handler = new CaptureErrorHandler(takePhotoFragment);
                    // Results are delivered on cameraExecutor, and failures go to the handler,
                    // which navigates back and shows a toast.
                    imageCapture.takePicture(outputOptions, takePhotoFragment.cameraExecutor, new PhotoSavedCallback(handler));
                }
                return;
            }
        }
    }
}
