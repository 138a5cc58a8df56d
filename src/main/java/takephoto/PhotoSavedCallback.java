/*
 * Receives the outcome of saving a captured photo and routes it: failures to the shared error
 * handler, successes to the photo preview.
 */
package takephoto;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.fragment.app.Fragment;

import tasks.FileNavigationRunnable;

/**
 * The capture callback TakePhotoAction hands to ImageCapture.takePicture. An error goes to the
 * CaptureErrorHandler; a saved photo opens the preview (FileNavigationRunnable kind 17) on the
 * UI thread of the fragment's activity.
 */
public final class PhotoSavedCallback implements ImageCapture.OnImageSavedCallback {
    public final CaptureErrorHandler errorHandler;

    public PhotoSavedCallback(CaptureErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public void onImageSaved(@NonNull ImageCapture.OutputFileResults output) {
        Fragment fragment = errorHandler.fragment;
        // The saved-image callback may run off the main thread, so navigation is posted to the
        // activity's UI thread; requireActivity throws if the fragment is detached by then.
        fragment.requireActivity().runOnUiThread(new FileNavigationRunnable(output, 17, fragment));
    }

    @Override
    public void onError(@NonNull ImageCaptureException exception) {
        // The error handler owns all capture failures, including what the user is shown.
        errorHandler.onCaptureError(exception);
    }
}
