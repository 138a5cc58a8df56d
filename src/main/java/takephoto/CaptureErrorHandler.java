/*
 * Handles a failed image capture on the take-photo screen. It pops the fragment's navigation back
 * stack, which leaves that screen, and then shows a long toast with the generic "something went
 * wrong" string. TakePhotoAction creates one per capture and hands it to PhotoSavedCallback.
 */
package takephoto;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.ui.take_photo.TakePhotoFragment;

import androidx.navigation.fragment.NavHostFragment;

import androidx.camera.core.ImageCaptureException;

import app.sheet.NullChecks;

public final class CaptureErrorHandler {
    public final TakePhotoFragment fragment;

    public CaptureErrorHandler(TakePhotoFragment takePhotoFragment) {
        this.fragment = takePhotoFragment;
    }

    public final void onCaptureError(ImageCaptureException exception) {
        // A null exception fails here, before any navigation or toast.
        NullChecks.checkNotNullParameter("exception", exception);
        Fragment takePhotoFragment = this.fragment;
        NavHostFragment.findNavController(takePhotoFragment).popBackStack();
        Toast.makeText(takePhotoFragment.requireContext(), takePhotoFragment.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
    }
}
