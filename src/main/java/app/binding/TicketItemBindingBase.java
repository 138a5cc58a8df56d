/*
 * Holds the four views of a ticket item as final fields set once in the constructor;
 * TicketItemBindingImpl looks them up by slot and passes them here.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class TicketItemBindingBase extends androidx.databinding.ViewDataBinding {

    public final Button button;
    public final ImageView image;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Arguments are positional: the first TextView is stored as subtitle and the second as title.
     */
    public TicketItemBindingBase(View view, Button button, ImageView imageView, TextView subtitle, TextView title) {
        // Zero matches TicketItemBindingImpl.onFieldChange, which reports no change, so nothing
        // in this binding is observed.
        super(null, view, 0);
        this.button = button;
        this.image = imageView;
        this.subtitle = subtitle;
        this.title = title;
    }
}
