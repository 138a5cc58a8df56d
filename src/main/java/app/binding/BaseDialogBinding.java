package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import initialmodel.InitialViewModel;

/**
 * Holds the welcome screen's two buttons and version text. viewModel is mutable and null until
 * assigned.
 */
public abstract class BaseDialogBinding extends ViewDataBinding {
    public InitialViewModel viewModel;

    public final Button signUpButton;

    public final Button loginButton;

    public final TextView versionText;

    /**
     * signUpButton, loginButton and versionText in the layout's binding order.
     */
    public BaseDialogBinding(View view, Button signUpButton, Button loginButton, TextView versionText) {
        super(null, view, 0);
        this.signUpButton = signUpButton;
        this.loginButton = loginButton;
        this.versionText = versionText;
    }
}
