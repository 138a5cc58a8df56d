package app.binding;

import android.view.View;
import android.widget.Button;

/**
 * Base for layouts whose only view kept for callers is one button.
 */
public abstract class ButtonItemBindingBase extends androidx.databinding.i_2 {

    public final Button actionButton;

    public ButtonItemBindingBase(View view, Button button) {
        super(0, view, null);
        this.actionButton = button;
    }

}
