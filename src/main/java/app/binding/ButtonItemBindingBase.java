/*
 * Base for bindings that expose one action Button, passing the root to ViewDataBinding with no
 * component and no observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

public abstract class ButtonItemBindingBase extends androidx.databinding.ViewDataBinding {

    public final Button actionButton;

    public ButtonItemBindingBase(View view, Button button) {
        super(null, view, 0);
        this.actionButton = button;
    }

}
