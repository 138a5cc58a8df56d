/*
 * Data binding adapters used by the layouts: visibility, activation, error text from a resource
 * id, and number, amount and date formatting.
 */
package util;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

/**
 * The app's binding adapters: visibility, the torch's state, field errors by string resource, and the
 * numbers, amounts and dates the screens show.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    @BindingAdapter("visible")
    public static void setVisible(View view, boolean visible) {
        // GONE, not INVISIBLE, so a hidden view takes no space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The torch icons: the state shows as activated, and the icon stays tappable to turn it back. */
    @BindingAdapter("activated")
    public static void setActivated(View view, boolean activated) {
        view.setActivated(activated);
    }

    /** A null resource id clears the error. */
    @BindingAdapter("error")
    public static void setError(TextInputLayout layout, Integer messageResId) {
        // The id is resolved through the layout's own context, so the error follows the app's
        // current language.
        layout.setError(messageResId == null ? null : layout.getContext().getString(messageResId));
    }

    @BindingAdapter("intText")
    public static void setIntText(TextView view, int value) {
        // Plain digits without grouping, for values such as ids.
        view.setText(String.valueOf(value));
    }

    @BindingAdapter("number")
    public static void setNumber(TextView view, int value) {
        // Grouping follows the device locale: 12345 shows as "12,345" in English and "12.345" in
        // Spanish.
        view.setText(String.format(Locale.getDefault(), "%,d", value));
    }

    @BindingAdapter("amount")
    public static void setAmount(TextView view, int amount) {
        // Amounts are whole numbers, shown with the locale's grouping and a trailing euro sign, as
        // in "1,500 €".
        view.setText(String.format(Locale.getDefault(), "%,d €", amount));
    }

    /** Shows the day part (yyyy-MM-dd) of a server date as dd/MM/yyyy; other text is shown as is. */
    @BindingAdapter("date")
    public static void setDate(TextView view, String date) {
        // Only text with dashes at positions 4 and 7 and at least 10 characters is reordered; any
        // time part after the day is dropped.
        if (date != null && date.length() >= 10 && date.charAt(4) == '-' && date.charAt(7) == '-') {
            view.setText(date.substring(8, 10) + "/" + date.substring(5, 7) + "/" + date.substring(0, 4));
        } else {
            view.setText(date);
        }
    }

    /** A date field is filled from its date picker, not typed into: it takes clicks, not focus. */
    public static void bindDateField(TextInputEditText view) {
        // Not focusable, so no keyboard opens and the field only reacts to clicks that open its
        // picker.
        view.setFocusable(false);
    }
}
