/*
 * Holds the photo screen's views as final fields, each set once by the constructor. It also holds
 * a PhotoPreviewViewModel that subclasses read when they bind and when they handle clicks. It does
 * no binding work of its own.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import takephoto.PhotoPreviewViewModel;

public abstract class CameraBinding extends androidx.databinding.ViewDataBinding {
    public final Button retakeButton;

    public final ConstraintLayout captureLayout;

    public final ImageView closeButton;

    public final ImageView usePhotoButton;

    public final ImageView torchButton;

    public final ConstraintLayout photoLayout;

    public final PreviewView previewView;

    public final TextView backText;

    /**
     * Not final, so it can be assigned after construction. CameraPreviewBinding skips every click
     * action while it is null.
     */
    public PhotoPreviewViewModel viewModel;

    public CameraBinding(View view, Button retakeButton, ConstraintLayout captureLayout, ImageView closeButton, ImageView usePhotoButton, ImageView torchButton, ConstraintLayout photoLayout, PreviewView previewView, TextView backText) {
        // The third argument tells ViewDataBinding to reserve two observable slots, which
        // CameraPreviewBinding fills with permissionNeeded and torchOn.
        super(null, view, 2);
        this.retakeButton = retakeButton;
        this.captureLayout = captureLayout;
        this.closeButton = closeButton;
        this.usePhotoButton = usePhotoButton;
        this.torchButton = torchButton;
        this.photoLayout = photoLayout;
        this.previewView = previewView;
        this.backText = backText;
    }
}
