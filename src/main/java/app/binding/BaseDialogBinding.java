package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import initialmodel.InitialViewModel;

/**
 * Holds a dialog's two buttons and message view. viewModel is mutable and null until assigned.
 */
public abstract class BaseDialogBinding extends ViewDataBinding {
    public InitialViewModel viewModel;

    public final Button cancelButton;

    public final Button confirmButton;

    public final TextView messageView;

    /**
     * button becomes cancelButton and buttonYes becomes confirmButton.
     */
    public BaseDialogBinding(View view, Button button, Button buttonYes, TextView textView) {
        super(null, view, 0);
        this.cancelButton = button;
        this.confirmButton = buttonYes;
        this.messageView = textView;
    }
}
