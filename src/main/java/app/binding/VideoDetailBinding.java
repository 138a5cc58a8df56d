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

/**
 * Base that holds twelve views for a detail screen driven by a TransactionDetailViewModel. It
 * keeps no other state.
 */
public abstract class VideoDetailBinding extends androidx.databinding.i_2 {
    public final CardView cardView;
    public final VideoView audioView;
    public final Button button;
    public final EmptyDataView emptyDataView;
    public final ImageView previewImage;
    public final ImageView iconImage;
    public final ImageView actionImage;
    public final ImageView backImage;
    public final ConstraintLayout contentLayout;
    public final TextView descriptionText;
    public final VideoView videoView;
    public final WebView webView;
    public TransactionDetailViewModel viewModel;

    /**
     * Subclasses must pass views in this order. The four ImageViews and the two VideoViews share a
     * type, so a swap compiles but binds the wrong view.
     */
    public VideoDetailBinding(View view, CardView cardView, VideoView audioView, Button button, EmptyDataView emptyDataView, ImageView previewImage, ImageView iconImage, ImageView actionImage, ImageView backImage, ConstraintLayout contentLayout, TextView descriptionText, VideoView videoView, WebView webView) {
        super(6, view, (Object) null);
        this.cardView = cardView;
        this.audioView = audioView;
        this.button = button;
        this.emptyDataView = emptyDataView;
        this.previewImage = previewImage;
        this.iconImage = iconImage;
        this.actionImage = actionImage;
        this.backImage = backImage;
        this.contentLayout = contentLayout;
        this.descriptionText = descriptionText;
        this.videoView = videoView;
        this.webView = webView;
    }
}
