package confirm.payment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import tasks.CardRepository;

public final class ConfirmPaymentViewModel extends ViewModel {
    /**
     * Starts as an empty string, not null, until an error sets it.
     */
    public final MutableLiveData errorMessage = new MutableLiveData( "" );

    public int counter;

    public final CardRepository executor = new CardRepository();

    /** The card repository the screen's payment goes through (the same as executor). */
    public final CardRepository getRepository() {
        return executor;
    }
}
