/*
 * Holds the transaction row's view references and its TransactionItemViewModel, for a subclass
 * that fills the row from the model.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.transactions.TransactionItemViewModel;

/**
 * Base of the item_transaction binding: the row's views and its TransactionItemViewModel.
 */
public abstract class TransactionDetailBindingBase extends ViewDataBinding {
    public final ImageView typeImage;
    public final TextView dateText;
    public final TextView amountText;
    public final TextView negativeSign;
    public final TextView codeText;
    public final TextView fullAmountText;
    public final TextView descriptionText;
    public final TextView titleText;
    public final ImageView image;
    /**
     * A plain field: assigning it neither marks the binding dirty nor requests a rebind.
     */
    public TransactionItemViewModel viewModel;

    /**
     * The views arrive from the subclass in this order, and none of them is checked for null.
     */
    public TransactionDetailBindingBase(View root, ImageView typeImage, TextView dateText, TextView amountText,
                                        TextView negativeSign, TextView codeText, TextView fullAmountText,
                                        TextView descriptionText, TextView titleText, ImageView image) {
        // Reserves no local-field slots, so this base registers nothing in the row to be observed
        // for changes.
        super((Object) null, root, 0);
        this.typeImage = typeImage;
        this.dateText = dateText;
        this.amountText = amountText;
        this.negativeSign = negativeSign;
        this.codeText = codeText;
        this.fullAmountText = fullAmountText;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.image = image;
    }
}
