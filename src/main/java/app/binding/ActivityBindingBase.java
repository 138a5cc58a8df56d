/*
 * Abstract ViewDataBinding base that passes its arguments on to the superclass in component, root,
 * local-field-count order.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityBindingBase extends ViewDataBinding {

    public ActivityBindingBase(int localFieldCount, View root, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }
}
