/*
 * Fills the payment screen's poster card when a poster loads: the card is made visible, the title
 * and description are set, and card and title are coloured by the poster's style, each style
 * mapping to a background and a text colour resource.
 */
package payment;

import android.content.res.Resources;
import android.view.View;

import androidx.lifecycle.Observer;

import com.syrivik.bono_xunta.R;
import com.syrivik.bono_xunta.databinding.PaymentFragmentBinding;
import com.syrivik.qbonos.core.StateData;
import com.syrivik.qbonos.model.Poster;
import com.syrivik.qbonos.ui.payment.PaymentFragment;

/**
 * Shows the payment poster card in its style's colours; acts only on SUCCESS with a poster.
 */
public final class PaymentObserver implements Observer<Object> {
    public final PaymentFragment fragment;

    public PaymentObserver(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        StateData stateData = (StateData) value;
        // Loading, errors and an empty result leave the card as it was, hidden unless an earlier
        // poster showed it.
        if (stateData == null || stateData.getStatus() != StateData.DataStatus.SUCCESS || stateData.getData() == null) {
            return;
        }
        Poster poster = (Poster) stateData.getData();
        PaymentFragmentBinding binding = fragment.binding;
        // The card is made visible and its texts set before the style is checked, so a poster of
        // an unmapped style still shows.
        binding.cardView.setVisibility(View.VISIBLE);
        binding.titleText.setText(poster.getTitle());
        binding.descriptionText.setText(poster.getDescription());
        int background;
        int text;
        // Each style picks a pair of colour resources: the card's background and the title's text
        // colour.
        switch (poster.getStyle()) {
            case INFO:
                background = R.color.alertInfo;
                text = R.color.alertInfoText;
                break;
            case WARNING:
                background = R.color.alertWarning;
                text = R.color.alertWarningText;
                break;
            case DANGER:
                background = R.color.alertDanger;
                text = R.color.alertDangerText;
                break;
            case PRIMARY:
                background = R.color.alertPrimary;
                text = R.color.alertPrimaryText;
                break;
            case SECONDARY:
                background = R.color.alertSecondary;
                text = R.color.alertSecondaryText;
                break;
            case SUCCESS:
                background = R.color.alertSuccess;
                text = R.color.alertSuccessText;
                break;
            case LIGHT:
                background = R.color.alertLight;
                text = R.color.alertLightText;
                break;
            case DARK:
                background = R.color.alertDark;
                text = R.color.alertDarkText;
                break;
            default:
                // An unmapped style returns without colouring, leaving the card in its default
                // colours.
                return;
        }
        Resources resources = fragment.getResources();
        // getColor with a null theme resolves the plain colour resource.
        binding.cardView.setCardBackgroundColor(resources.getColor(background, null));
        // Only the title takes the style's text colour; the description keeps its own.
        binding.titleText.setTextColor(resources.getColor(text, null));
    }
}
