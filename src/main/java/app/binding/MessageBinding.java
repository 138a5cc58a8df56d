/*
 * Abstract binding that keeps the message TextView and tells ViewDataBinding there are no local
 * fields and no component.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MessageBinding extends ViewDataBinding {
    public final TextView messageView;

    public MessageBinding(View view, TextView messageView) {
        super(null, view, 0);
        this.messageView = messageView;
    }
}
