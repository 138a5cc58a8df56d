/*
 * Holds the upload screen's views as final fields, plus a mutable viewModel field that the
 * subclass's setVariable assigns. The base is created with five local fields, one for each
 * LiveData that UploadBindingImpl observes under ids 0 to 4, and with no binding component. The
 * constructor only stores what it receives, so callers must pass the views in the declared
 * parameter order.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.files.AddFileViewModel;

public abstract class UploadBindingBase extends ViewDataBinding {

    public final Button openButton;
    public final Button uploadButton;

    public final ConstraintLayout uploadLayout;
    public final WebView documentView;
    public final ImageView previewImage;

    public final TextView fileNameView;

    public final ConstraintLayout progressLayout;
    public final VideoView videoView;

    public final CardView previewCard;
    public final VideoView audioView;

    public final ImageView backButton;

    /**
     * Null until setVariable with id 3 runs; the bindings and click handlers check it before use.
     */
    public AddFileViewModel viewModel;

    public UploadBindingBase(View root, CardView previewCard, VideoView audioView, Button openButton,
            Button uploadButton, ImageView previewImage, ImageView backButton, ConstraintLayout uploadLayout,
            TextView fileNameView, ConstraintLayout progressLayout, VideoView videoView, WebView documentView) {
        super(null, root, 5);

        this.previewCard = previewCard;
        this.audioView = audioView;
        this.openButton = openButton;
        this.uploadButton = uploadButton;
        this.previewImage = previewImage;
        this.backButton = backButton;
        this.uploadLayout = uploadLayout;
        this.fileNameView = fileNameView;
        this.progressLayout = progressLayout;
        this.videoView = videoView;
        this.documentView = documentView;
    }
}
