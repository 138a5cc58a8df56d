/*
 * Shows a poster card on the login screen when a poster state update succeeds with data. It makes
 * the card visible, fills the two text views with the poster's title and description, and colours
 * the card background and the title text by the poster's style. Any other status, or a null
 * poster, leaves the card as it was. The fragment given at construction supplies the binding and
 * the resources on each call.
 */
package app.login.observers;

import kotlin.jvm.functions.Function1;

import app.binding.ViewBindingBase;

import kotlin.jvm.internal.Lambda;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.core.StateData;
import com.syrivik.qbonos.model.Poster;
import com.syrivik.qbonos.ui.login.LoginFragment;

import kotlin.Unit;

public final class PosterObserver extends Lambda implements Function1 {
    public final LoginFragment loginFragment;

    public PosterObserver(LoginFragment loginFragment) {
        // The value 1 declares the arity for the Lambda base, matching the one StateData argument.
        super(1);
        this.loginFragment = loginFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        StateData stateData = (StateData) obj;
        // Only SUCCESS is acted on; this observer never hides a card that is already shown.
        if (stateData.getStatus() == StateData.DataStatus.SUCCESS) {
            Poster poster = (Poster) stateData.getData();
            if (poster != null) {
                LoginFragment loginFragment = this.loginFragment;
                // 0 is View.VISIBLE.
                loginFragment.getBinding().cardView.setVisibility(0);
                Poster poster2 = (Poster) stateData.getData();
                // secondText takes the title and firstText the description. The data is re-read
                // from stateData, the same object checked non-null above.
                loginFragment.getBinding().secondText.setText(poster2 != null ? poster2.getTitle() : null);
                Poster poster3 = (Poster) stateData.getData();
                loginFragment.getBinding().firstText.setText(poster3 != null ? poster3.getDescription() : null);
                int color;
                int color2;
                // Each style picks a pair: a background for the card and a text colour that goes
                // only to secondText, while firstText keeps its colour. Example: WARNING puts
                // alertWarning behind the card and alertWarningText on the title.
                switch (poster.getStyle()) {
                    case INFO:
                        color = loginFragment.getResources().getColor(R.color.alertInfo, null);
                        color2 = loginFragment.getResources().getColor(R.color.alertInfoText, null);
                        break;
                    case WARNING:
                        color = loginFragment.getResources().getColor(R.color.alertWarning, null);
                        color2 = loginFragment.getResources().getColor(R.color.alertWarningText, null);
                        break;
                    case DANGER:
                        color = loginFragment.getResources().getColor(R.color.alertDanger, null);
                        color2 = loginFragment.getResources().getColor(R.color.alertDangerText, null);
                        break;
                    case PRIMARY:
                        color = loginFragment.getResources().getColor(R.color.alertPrimary, null);
                        color2 = loginFragment.getResources().getColor(R.color.alertPrimaryText, null);
                        break;
                    case SECONDARY:
                        color = loginFragment.getResources().getColor(R.color.alertSecondary, null);
                        color2 = loginFragment.getResources().getColor(R.color.alertSecondaryText, null);
                        break;
                    case SUCCESS:
                        color = loginFragment.getResources().getColor(R.color.alertSuccess, null);
                        color2 = loginFragment.getResources().getColor(R.color.alertSuccessText, null);
                        break;
                    case LIGHT:
                        color = loginFragment.getResources().getColor(R.color.alertLight, null);
                        color2 = loginFragment.getResources().getColor(R.color.alertLightText, null);
                        break;
                    case DARK:
                        color = loginFragment.getResources().getColor(R.color.alertDark, null);
                        color2 = loginFragment.getResources().getColor(R.color.alertDarkText, null);
                        break;
                    // An unlisted style returns before any colour is applied, leaving the texts
                    // already set and the card's existing colours.
                    default:
                        return Unit.INSTANCE;
                }
                ViewBindingBase binding = loginFragment.getBinding();
                binding.cardView.setCardBackgroundColor(color);
                binding.secondText.setTextColor(color2);
            }
        }
        return Unit.INSTANCE;
    }
}
