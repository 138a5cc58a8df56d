/*
 * Holds the payment form's state. amount is bound to the input, minimumPurchase is filled from the
 * merchant, and onContinue checks the amount against it and navigates to the scanner or sets
 * amountError for the form. The poster repository feeds the screen's poster card.
 */
package payment;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.navigation.NavController;

import app.poster.PosterRepository;

import com.syrivik.bono_xunta.R;

/**
 * The payment screen: the sale's amount, refused under the merchant's minimum purchase, and the
 * way on to the card scanner with that amount.
 */
public final class PaymentViewModel extends ViewModel {
    /** The app's main NavController (the scanner is a destination of the main graph). */
    public NavController navController;
    public final PosterRepository repository = new PosterRepository();
    /**
     * Starts empty, which onContinue reports as a required field.
     */
    public final MutableLiveData<String> amount = new MutableLiveData<>("");
    public final MutableLiveData<Integer> amountError = new MutableLiveData<>();
    /**
     * Zero until the merchant's minimum arrives, so early amounts are only checked to be positive.
     */
    public final MutableLiveData<Integer> minimumPurchase = new MutableLiveData<>(0);

    public final void setMinimumPurchase(int minimum) {
        minimumPurchase.setValue(minimum);
    }

    /** A whole amount of at least the minimum purchase goes to the scanner as AMOUNT; anything else is refused. */
    public final void onContinue() {
        // A null amount counts as empty; surrounding spaces are trimmed before parsing.
        String text = amount.getValue() == null ? "" : amount.getValue().trim();
        int value;
        try {
            // Only whole numbers parse: empty text, "12.50" or "12 €" all fail and give the
            // required-field error.
            value = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            amountError.setValue(R.string.required_field);
            return;
        }
        Integer minimum = minimumPurchase.getValue();
        // With a minimum of 10, an amount of 5 is refused and 10 passes; zero or a negative amount
        // is refused even when the minimum is 0.
        if (value <= 0 || (minimum != null && value < minimum)) {
            amountError.setValue(R.string.amount_under_minimum_purchase);
            return;
        }
        // Clearing the error before navigating removes a message left by an earlier attempt.
        amountError.setValue(null);
        Bundle bundle = new Bundle();
        // The parsed value is sent, so input such as " 007 " arrives as "7".
        bundle.putString("AMOUNT", String.valueOf(value));
        navController.navigate(R.id.action_nav_main_to_nav_scanner, bundle);
    }
}
