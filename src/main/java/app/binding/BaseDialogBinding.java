package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import initialmodel.DialogListener;

/**
 * Holds a dialog's two buttons and message view. listener is mutable and null until assigned.
 */
public abstract class BaseDialogBinding extends ViewDataBinding {
    public DialogListener listener;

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
