/*
 * Holds the icon, title and subtitle views shared by file item bindings, plus the LoginHandler
 * they read. The constructor registers no observed fields with ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import play.services.api.LoginHandler;

public abstract class FileItemBindingBase extends androidx.databinding.ViewDataBinding {

    public LoginHandler viewModel;

    public final ImageView imageView;
    public final TextView titleText;
    public final TextView subtitleText;

    public FileItemBindingBase(
            View view,
            ImageView imageView,
            TextView title,
            TextView subtitle
    ) {
        super(null, view, 0);
        this.imageView = imageView;
        this.titleText = title;
        this.subtitleText = subtitle;
    }

}
