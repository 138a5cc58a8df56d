/*
 * One runnable class for the camera and files screens; kind picks the action and fixes what first
 * and second must hold, and wrong types fail with a ClassCastException.
 */
package tasks;

import android.os.Bundle;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.TorchState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.ui.take_photo.TakePhotoFragment;

/**
 * The app's posted tasks of the files and photo screens, picked by kind:
 * 15 opens the add-file screen from the documents list (first = the fragment, second = the
 * TEMP_FILE bundle); 16 binds the preview and capture use cases once the camera provider is ready
 * (first = the TakePhotoFragment, second = the CameraSelector); 17 opens the preview of a saved
 * photo with its path as RESULT, passing CALLBACK_TO on (first = the OutputFileResults, second =
 * the TakePhotoFragment).
 */
public final class FileNavigationRunnable implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;

    public FileNavigationRunnable(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public void run() {
        // Kind 15 and kind 16 return after their branch; every other kind runs the default branch.
        switch (kind) {
            case 15: {
                Fragment fragment = (Fragment) first;
                // The controller is found by the host's view id in the activity, so this works
                // from a fragment nested inside the main screen.
                Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment)
                        .navigate(R.id.action_nav_main_to_nav_add_file, (Bundle) second);
                return;
            }
            case 16: {
                TakePhotoFragment fragment = (TakePhotoFragment) first;
                ProcessCameraProvider cameraProvider;
                try {
                    // get() waits for the provider; a failure or interrupt is rethrown unchecked
                    // and ends the task.
                    cameraProvider = fragment.cameraProviderFuture.get();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                // Anything bound before is unbound first, so a restart binds the use cases once.
                cameraProvider.unbindAll();
                // Preview and capture are bound to the fragment's lifecycle, so the camera stops
                // and starts with it.
                Camera camera = cameraProvider.bindToLifecycle(fragment, (CameraSelector) second,
                        fragment.preview, fragment.imageCapture);
                // Kept on the fragment for the torch and other controls the fragment offers.
                fragment.cameraInfo = camera.getCameraInfo();
                fragment.cameraControl = camera.getCameraControl();
                // The torch button shows the torch state, as on the scanner.
                fragment.cameraInfo.getTorchState().observe(fragment.getViewLifecycleOwner(),
                        state -> fragment.viewModel.torchOn.setValue(state == TorchState.ON));
                return;
            }
            default: {
                // Kind 17 and any unknown kind land here.
                ImageCapture.OutputFileResults output = (ImageCapture.OutputFileResults) first;
                Fragment fragment = (Fragment) second;
                Bundle arguments = new Bundle();
                // The preview gets the saved file's path, not its URI.
                arguments.putString("RESULT", output.getSavedUri().getPath());
                Bundle received = fragment.getArguments();
                // CALLBACK_TO is passed on only when the photo screen received it, telling the
                // preview where to return.
                if (received != null && received.containsKey("CALLBACK_TO")) {
                    arguments.putInt("CALLBACK_TO", received.getInt("CALLBACK_TO"));
                }
                // Navigating from the fragment's view throws if the view is already gone.
                Navigation.findNavController(fragment.requireView())
                        .navigate(R.id.action_nav_take_photo_to_nav_take_photo_preview, arguments);
            }
        }
    }
}
