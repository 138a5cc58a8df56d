/*
 * Abstract base holding twelve final view fields for a detail screen, including two VideoViews, a
 * WebView, an image view and an empty-data view. It also holds a TransactionDetailViewModel for
 * subclasses to read. It does no binding itself, and the constructor only stores the views in the
 * order given.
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

import com.syrivik.qbonos.core.view.EmptyDataView;

import app.transactions.TransactionDetailViewModel;

public abstract class VideoDetailBinding extends androidx.databinding.ViewDataBinding {
    public final CardView cardView;
    public final VideoView audioView;
    public final Button openUrl;
    public final EmptyDataView emptyDataView;
    public final ImageView imageView;
    public final ImageView cameraButton;
    public final ImageView menuButton;
    public final ImageView backButton;
    public final ConstraintLayout container;
    public final TextView descriptionView;
    public final VideoView videoView;
    public final WebView webView;
    /**
     * Not final, so a model can be assigned after the views exist.
     */
    public TransactionDetailViewModel viewModel;

    public VideoDetailBinding(View view, CardView cardView, VideoView audioView, Button openUrl, EmptyDataView emptyDataView, ImageView imageView, ImageView cameraButton, ImageView menuButton, ImageView backButton, ConstraintLayout container, TextView descriptionView, VideoView videoView, WebView webView) {
        // Reserves six observable slots, so a subclass may register data under slot numbers 0 to
        // 5.
        super((Object) null, view, 6);
        this.cardView = cardView;
        this.audioView = audioView;
        this.openUrl = openUrl;
        this.emptyDataView = emptyDataView;
        this.imageView = imageView;
        this.cameraButton = cameraButton;
        this.menuButton = menuButton;
        this.backButton = backButton;
        this.container = container;
        this.descriptionView = descriptionView;
        this.videoView = videoView;
        this.webView = webView;
    }
}
