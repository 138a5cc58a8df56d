/*
 * Shows a poster card on the transactions screen when a poster load finishes: each call receives a
 * StateData, and only a SUCCESS status with a non-null Poster changes the view. The card is made
 * visible, its two text views are filled from the poster, and the poster's style picks the card
 * background colour and the subtitle text colour from a pair of colour resources. Any other
 * status, or a null poster, leaves the card exactly as it was, so an earlier poster stays on
 * screen.
 */
package app.transactions;

import app.binding.BaseScreenBinding;

import kotlin.jvm.functions.Function1;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.core.StateData;
import com.syrivik.qbonos.model.Poster;
import com.syrivik.qbonos.ui.transactions.TransactionsFragment;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

/**
 * Function of one argument that holds its fragment so it can reach the fragment's binding and
 * resources each time it runs.
 */
public final class PosterStateObserver extends Lambda implements Function1 {
    public final TransactionsFragment fragment;

    public PosterStateObserver(TransactionsFragment transactionsFragment) {
        super(1);
        this.fragment = transactionsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String str;
        // The argument is cast without a check, so any value other than a StateData throws
        // ClassCastException.
        StateData stateData = (StateData) obj;
        // Loading and error statuses fall to the default branch and change nothing; the card is
        // not hidden here.
        switch (stateData.getStatus()) {
            case SUCCESS:
                Poster poster = (Poster) stateData.getData();
                // A null payload on success is skipped, so the card stays in whatever visibility
                // it had before.
                if (poster != null) {
                    // 0 is View.VISIBLE; nothing in this observer sets the card back to hidden.
                    this.fragment.getBinding().cardView.setVisibility(0);
                    BaseScreenBinding binding = this.fragment.getBinding();
                    Poster poster2 = (Poster) stateData.getData();
                    String str2 = null;
                    // The payload is read again and null-checked for each field, although the
                    // outer check already proved it non-null, so these null branches are not
                    // taken.
                    if (poster2 != null) {
                        str = poster2.getTitle();
                    } else {
                        str = null;
                    }
                    // The poster's title goes into subtitleText and its description into
                    // titleText, crossed relative to the view names.
                    binding.subtitleText.setText(str);
                    BaseScreenBinding binding2 = this.fragment.getBinding();
                    Poster poster3 = (Poster) stateData.getData();
                    if (poster3 != null) {
                        str2 = poster3.getDescription();
                    }
                    binding2.titleText.setText(str2);
                    // Only the card background and subtitleText colours depend on the style;
                    // titleText keeps its colour for every style.
                    switch (poster.getStyle()) {
                        case PRIMARY:
                            // getColor with a null theme resolves the colour resource without
                            // applying a theme.
                            this.fragment.getBinding().cardView.setCardBackgroundColor(this.fragment.getResources().getColor(R.color.alertPrimary, null));
                            this.fragment.getBinding().subtitleText.setTextColor(this.fragment.getResources().getColor(R.color.alertPrimaryText, null));
                            break;
                        case SECONDARY:
                            this.fragment.getBinding().cardView.setCardBackgroundColor(this.fragment.getResources().getColor(R.color.alertSecondary, null));
                            this.fragment.getBinding().subtitleText.setTextColor(this.fragment.getResources().getColor(R.color.alertSecondaryText, null));
                            break;
                        case SUCCESS:
                            this.fragment.getBinding().cardView.setCardBackgroundColor(this.fragment.getResources().getColor(R.color.alertSuccess, null));
                            this.fragment.getBinding().subtitleText.setTextColor(this.fragment.getResources().getColor(R.color.alertSuccessText, null));
                            break;
                        case WARNING:
                            this.fragment.getBinding().cardView.setCardBackgroundColor(this.fragment.getResources().getColor(R.color.alertWarning, null));
                            this.fragment.getBinding().subtitleText.setTextColor(this.fragment.getResources().getColor(R.color.alertWarningText, null));
                            break;
                        case DANGER:
                            this.fragment.getBinding().cardView.setCardBackgroundColor(this.fragment.getResources().getColor(R.color.alertDanger, null));
                            this.fragment.getBinding().subtitleText.setTextColor(this.fragment.getResources().getColor(R.color.alertDangerText, null));
                            break;
                        case LIGHT:
                            this.fragment.getBinding().cardView.setCardBackgroundColor(this.fragment.getResources().getColor(R.color.alertLight, null));
                            this.fragment.getBinding().subtitleText.setTextColor(this.fragment.getResources().getColor(R.color.alertLightText, null));
                            break;
                        case DARK:
                            this.fragment.getBinding().cardView.setCardBackgroundColor(this.fragment.getResources().getColor(R.color.alertDark, null));
                            this.fragment.getBinding().subtitleText.setTextColor(this.fragment.getResources().getColor(R.color.alertDarkText, null));
                            break;
                        case INFO:
                            this.fragment.getBinding().cardView.setCardBackgroundColor(this.fragment.getResources().getColor(R.color.alertInfo, null));
                            this.fragment.getBinding().subtitleText.setTextColor(this.fragment.getResources().getColor(R.color.alertInfoText, null));
                            break;
                        // A style with no case here keeps the colours set by an earlier poster.
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
        // The Function1 contract needs a return value, and Unit stands for none.
        return Unit.INSTANCE;
    }
}
