package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Passes all three arguments unchanged to ViewDataBinding.
 */
public abstract class BindingBase extends ViewDataBinding {

    public BindingBase(int bindingComponent, View view, Object object) {
        super(object, view, bindingComponent);
    }
}
