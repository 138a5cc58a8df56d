package confirm.payment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import tasks.CardRepository;

public final class ConfirmPaymentViewModel extends ViewModel {
    /**
     * Starts as an empty string, not null, until an error sets it.
     */
    public final MutableLiveData errorMessage = new MutableLiveData( "" );

    public int merchantId;

    /** The card repository the screen's payment goes through. */
    public final CardRepository repository = new CardRepository();
}
