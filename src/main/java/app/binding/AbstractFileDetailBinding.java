/*
 * Holds the view references and the bound FileDetailViewModel for the file detail screen, for a
 * subclass that reads the model and updates these views.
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

import ui.FileDetailViewModel;

/**
 * Base of the file detail screen's binding (file_detail_fragment): its views and the
 * FileDetailViewModel. FileDetailBinding observes the model's five state flags in slots 0 to 4.
 */
public abstract class AbstractFileDetailBinding extends ViewDataBinding {
    public final CardView cardView;
    public final VideoView audioView;
    public final Button openButton;
    public final ImageView imagePreview;
    public final ImageView deleteButton;
    public final ImageView backButton;
    public final ConstraintLayout contentLayout;
    public final TextView descriptionText;
    public final VideoView videoView;
    public final WebView webView;

    /**
     * A plain field: assigning it neither marks the binding dirty nor requests a rebind.
     */
    public FileDetailViewModel viewModel;

    /**
     * The views arrive from the subclass in this order, and none of them is checked for null.
     */
    public AbstractFileDetailBinding(View root, CardView cardView, VideoView audioView, Button openButton,
            ImageView imagePreview, ImageView deleteButton, ImageView backButton, ConstraintLayout contentLayout,
            TextView descriptionText, VideoView videoView, WebView webView) {
        // Reserves five local-field slots, one for each observed state flag of the model, and
        // passes no binding component.
        super(null, root, 5);
        this.cardView = cardView;
        this.audioView = audioView;
        this.openButton = openButton;
        this.imagePreview = imagePreview;
        this.deleteButton = deleteButton;
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.descriptionText = descriptionText;
        this.videoView = videoView;
        this.webView = webView;
    }
}
