/*
 * Abstract binding that holds the payment confirmation layout's three buttons, four cards and four
 * text views as final fields, plus a mutable view model. A subclass looks up the views, passes
 * them here, then writes viewModel and drives the bound values.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import confirm.payment.ConfirmPaymentViewModel;

public abstract class ButtonGridBinding extends ViewDataBinding {
    /**
     * Not final: the subclass's setViewModel replaces it, and its executeBindings reads it on each
     * pass.
     */
    public ConfirmPaymentViewModel viewModel;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final ConstraintLayout firstCard;
    public final ConstraintLayout secondCard;
    public final ConstraintLayout thirdCard;
    public final ConstraintLayout fourthCard;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;
    public final TextView footerView;

    public ButtonGridBinding(View view, Button firstButton, Button secondButton, Button thirdButton, ConstraintLayout firstCard, ConstraintLayout secondCard, ConstraintLayout thirdCard, ConstraintLayout fourthCard, TextView titleView, TextView subtitleView, TextView valueView, TextView footerView) {
        // No binding component, and two local field slots for the LiveData sources the subclass
        // observes.
        super((Object) null, view, 2);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.footerView = footerView;
    }
}
