/*
 * Abstract data-binding base for a form layout with three buttons, two text input layouts, four
 * constraint layouts and six text views, plus a ValidationViewModel. A subclass finds the views
 * and passes them to the constructor, and a subclass or caller sets viewModel. The base only holds
 * these references for them.
 */
package app.binding;

import android.view.View;

import validation.ValidationViewModel;

public abstract class FormBindingBase extends androidx.databinding.ViewDataBinding  {

    /**
     * Not final and not set here, so it stays null until a subclass or caller assigns it; code
     * that reads it must handle null.
     */
    public ValidationViewModel viewModel;
    /**
     * The view references are final and assigned once in the constructor, so they cannot be
     * swapped after binding.
     */
    public final android.widget.Button firstButton;
    public final android.widget.Button secondButton;
    public final android.widget.Button thirdButton;
    public final com.google.android.material.textfield.TextInputLayout holderLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout emptyLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    public final com.google.android.material.textfield.TextInputLayout secondInput;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView messageText;
    public final android.widget.TextView labelText;
    public final android.widget.TextView valueText;
    public final android.widget.TextView hintText;

    public FormBindingBase(View view
        , android.widget.Button firstButton
        , android.widget.Button secondButton
        , android.widget.Button thirdButton
        , com.google.android.material.textfield.TextInputLayout holderLayout
        , androidx.constraintlayout.widget.ConstraintLayout emptyLayout
        , androidx.constraintlayout.widget.ConstraintLayout footerLayout
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.constraintlayout.widget.ConstraintLayout headerLayout
        , com.google.android.material.textfield.TextInputLayout secondInput
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView messageText
        , android.widget.TextView labelText
        , android.widget.TextView valueText
        , android.widget.TextView hintText
    ) {
        // Passes no DataBindingComponent and reserves six local observable-field slots, the number
        // of sources a subclass may register with updateLiveDataRegistration.
        super(null, view, 6);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.holderLayout = holderLayout;
        this.emptyLayout = emptyLayout;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.secondInput = secondInput;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
    }
}
