package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.dialog.DialogListener;

/**
 * Holds a dialog's two buttons and message view. listener is mutable and null until assigned.
 */
public abstract class BaseDialogBinding extends androidx.databinding.i_2 {
    public DialogListener listener;

    public final Button cancelButton;

    public final Button confirmButton;

    public final TextView messageView;

    /**
     * button becomes cancelButton and buttonYes becomes confirmButton.
     */
    public BaseDialogBinding(View view, Button button, Button buttonYes, TextView textView) {
        super(0, view, null);
        this.cancelButton = button;
        this.confirmButton = buttonYes;
        this.messageView = textView;
    }
}
