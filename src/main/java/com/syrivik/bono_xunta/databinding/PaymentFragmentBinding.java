/*
 * Declares the payment screen's views and its two bound models. The concrete subclass supplies the
 * setters and the binding logic that keeps the views in step with PaymentViewModel.
 */
package com.syrivik.bono_xunta.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import main.MainViewModel;
import payment.PaymentViewModel;

/**
 * The payment screen's binding (payment_fragment): the amount field, the continue button, the
 * merchant's minimum purchase and the poster card. AmountPadBinding binds it.
 */
public abstract class PaymentFragmentBinding extends ViewDataBinding {
    public final TextView minimumText;
    public final TextInputLayout amountLayout;
    public final TextInputEditText amountInput;
    public final Button continueButton;
    public final CardView cardView;
    public final TextView titleText;
    public final TextView descriptionText;
    /**
     * Written by the subclass setters, and protected so that the binding logic and listeners can
     * read it directly.
     */
    protected PaymentViewModel mViewModel;
    protected MainViewModel mMainViewModel;

    /**
     * localFieldCount is the number of LiveData slots the subclass observes, three for
     * AmountPadBinding, and the views come from its mapBindings result in this order.
     */
    protected PaymentFragmentBinding(Object bindingComponent, View root, int localFieldCount, TextView minimumText,
                                     TextInputLayout amountLayout, TextInputEditText amountInput, Button continueButton,
                                     CardView cardView, TextView titleText, TextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.minimumText = minimumText;
        this.amountLayout = amountLayout;
        this.amountInput = amountInput;
        this.continueButton = continueButton;
        this.cardView = cardView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    public abstract void setViewModel(PaymentViewModel viewModel);

    /**
     * Returns the last model given to setViewModel, or null before any has been given.
     */
    public PaymentViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setMainViewModel(MainViewModel mainViewModel);

    /**
     * Stays null until setMainViewModel has been called.
     */
    public MainViewModel getMainViewModel() {
        return mMainViewModel;
    }
}
