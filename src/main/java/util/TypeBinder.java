/*
 * Data binding adapter for the "type" attribute that maps a Type onto one of three string
 * resources of a TextView. setMerchantType gives callers outside generated binding code the same
 * mapping.
 */
package util;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.model.Type;

/**
 * Shows a merchant's or a card's type (culture, hostelry, shop) as its name; none shows nothing.
 */
public final class TypeBinder {
    private TypeBinder() {
    }

    @BindingAdapter("type")
    public static void bindType(TextView view, Type type) {
        // A null type clears the text, so a reused view keeps no earlier label.
        if (type == null) {
            view.setText(null);
            return;
        }
        switch (type) {
            case CULTURE:
                view.setText(R.string.pay_type_culture);
                break;
            case HOSTELRY:
                view.setText(R.string.pay_type_hostelry);
                break;
            // Every constant other than CULTURE and HOSTELRY falls to the shop label.
            default:
                view.setText(R.string.pay_type_shop);
                break;
        }
    }

    /** The same, under the name the main screen's drawer header calls it by. */
    public static void setMerchantType(TextView view, Type type) {
        bindType(view, type);
    }
}
