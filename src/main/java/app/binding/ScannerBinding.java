/*
 * Abstract binding that holds the scanner layout's views as final fields and a mutable view model,
 * which a subclass sets and reads when binding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.scanner.ScannerViewModel;

public abstract class ScannerBinding extends ViewDataBinding {
    /**
     * Replaced by the subclass's setScannerViewModel; null until then.
     */
    public ScannerViewModel scannerViewModel;
    public final Button cancelButton;
    public final ConstraintLayout scanCard;
    public final ImageView closeButton;
    public final ImageView torchButton;
    public final ConstraintLayout scanFrame;
    public final PreviewView previewView;
    public final TextView hintView;

    public ScannerBinding(View view, Button cancelButton, ConstraintLayout scanCard, ImageView closeButton, ImageView torchButton, ConstraintLayout scanFrame, PreviewView previewView, TextView hintView) {
        // Two local field slots for the LiveData sources the subclass observes, and no binding
        // component.
        super((Object) null, view, 2);
        this.cancelButton = cancelButton;
        this.scanCard = scanCard;
        this.closeButton = closeButton;
        this.torchButton = torchButton;
        this.scanFrame = scanFrame;
        this.previewView = previewView;
        this.hintView = hintView;
    }
}
