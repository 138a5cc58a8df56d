package takephoto;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import lambdas.BaseLambda;

import com.syrivik.qbonos.ui.take_photo.TakePhotoFragment;

import java.io.File;
import java.io.OutputStream;

import unit.UnitValue;

import camera.CameraControls;
import camera.CaptureMetadata;
import camera.CaptureOutputOptions;
import camera.PhotoCapture;

import camerainfo.CameraDetails;

import capture.OutputOptionsBuilder;

import app.callbacks.ZeroArgCallback;

import app.sheet.NullChecks;

/**
 * Index 0 requests permissions, 1 toggles the torch, and any other index captures a photo.
 */
public final class TakePhotoAction extends BaseLambda implements ZeroArgCallback {
    public final int index;
    public final TakePhotoFragment ref;

    public TakePhotoAction(TakePhotoFragment takePhotoFragment, int i) {
        super(0);
        this.index = i;
        this.ref = takePhotoFragment;
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        // Every case calls execute, which does its own dispatch on index; the result is always
        // UnitValue.INSTANCE.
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
                takePhotoFragment.requestPermissions(TakePhotoFragment.REQUIRED_PERMISSIONS, 0);
                return;
            case 1: {
                CameraDetails cameraInfo = takePhotoFragment.cameraInfo;
                // cameraInfo and cameraControl must be initialised before this action runs,
                // otherwise an uninitialized-property exception is thrown.
                if (cameraInfo == null) {
                    NullChecks.throwUninitializedPropertyAccessException("cameraInfo");
                    throw null;
                }
                Integer torchState = (Integer) cameraInfo.getTorchState().getValue();
                // Toggle the torch based on its current state
                if (torchState == null || torchState.intValue() != 1) {
                    CameraControls cameraControl = takePhotoFragment.cameraControl;
                    if (cameraControl == null) {
                        NullChecks.throwUninitializedPropertyAccessException("cameraControl");
                        throw null;
                    }
                    cameraControl.enableTorch(true);
                } else {
                    CameraControls cameraControl = takePhotoFragment.cameraControl;
                    if (cameraControl == null) {
                        NullChecks.throwUninitializedPropertyAccessException("cameraControl");
                        throw null;
                    }
                    cameraControl.enableTorch(false);
                }
                return;
            }
            default: {
                // requireActivity throws if the fragment is not attached. The file is named after
                // the current time in milliseconds, so a time of 1234 gives 1234.jpg.
                File file = new File(takePhotoFragment.requireActivity().getExternalCacheDir(),
                        System.currentTimeMillis() + ".jpg");
                OutputOptionsBuilder builder = new OutputOptionsBuilder(file);
                CaptureOutputOptions outputOptions = new CaptureOutputOptions((File) builder.file,
                        (ContentResolver) builder.contentResolver, (Uri) builder.saveCollection,
                        (ContentValues) builder.contentValues, (OutputStream) builder.outputStream,
                        (CaptureMetadata) builder.metadata);
                PhotoCapture imageCapture = takePhotoFragment.imageCapture;
                // When imageCapture is null, nothing is captured and no error is reported.
                if (imageCapture != null) {
                    CaptureErrorHandler handler = new CaptureErrorHandler(takePhotoFragment);
                    imageCapture.takePicture(outputOptions, takePhotoFragment.cameraExecutor, handler);
                }
                return;
            }
        }
    }
}
