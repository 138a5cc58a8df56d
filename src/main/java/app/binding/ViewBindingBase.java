/*
 * Declares the typed views and the view model of a login screen binding, with every view stored
 * once by the constructor for a subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

import app.login.observers.LoginViewModel;

public abstract class ViewBindingBase extends androidx.databinding.ViewDataBinding {

    public final Button login;
    public final CardView cardView;
    public final TextView firstText;
    public final TextInputLayout firstInputLayout;
    public final TextView forgotPassword;
    public final ImageView image;
    public final ConstraintLayout loadingLayout;
    public final ConstraintLayout layout;
    public final TextView secondText;
    public final TextInputLayout secondInputLayout;
    public final TextView privacyPolicyText;
    /**
     * Not final and not set here, so it stays null until assigned.
     */
    public LoginViewModel _viewModel;

    /**
     * Arguments are positional: thirdText is stored as privacyPolicyText and fourthText as
     * forgotPassword, so callers must pass the privacy policy view eighth and the forgot-password
     * view last.
     */
    public ViewBindingBase(View view, Button button, ConstraintLayout layout, ImageView image, CardView cardView, TextView firstText, TextView secondText, TextView thirdText, ConstraintLayout loadingLayout, TextInputLayout firstInputLayout, TextInputLayout secondInputLayout, TextView fourthText) {
        // 5 is the number of local field slots ViewDataBinding reserves for observed values.
        super(null, view, 5);
        this.login = button;
        this.layout = layout;
        this.image = image;
        this.cardView = cardView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.privacyPolicyText = thirdText;
        this.loadingLayout = loadingLayout;
        this.firstInputLayout = firstInputLayout;
        this.secondInputLayout = secondInputLayout;
        this.forgotPassword = fourthText;
    }
}
