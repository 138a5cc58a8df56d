/*
 * View model of the payment validation screen. Its screen sets merchantId, amount and qrCode, and
 * the first resultLiveData call sends the validation through the CardRepository this model owns.
 * The MutableLiveData fields hold the form's text, its field errors and the error message. retry
 * sends the same request again, and its result arrives in the same state LiveData.
 */
package validation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syrivik.qbonos.core.StateData;
import com.syrivik.qbonos.model.PaymentValidation;
import com.syrivik.qbonos.model.PaymentValidationRequest;

import tasks.CardRepository;

/**
 * The payment validation screen: validates the scanned card for the sale's amount, then holds the
 * form (description and holder's document) that goes into the payment request.
 */
public final class ValidationViewModel extends ViewModel {
    public int merchantId;
    public Integer branchId;
    /** The sale's amount, as the payment screen passed it (AMOUNT). */
    public String amount;
    /** The card's QR text, as the scanner read it (RESULT). */
    public String qrCode;

    public final MutableLiveData<String> description = new MutableLiveData<>("");
    public final MutableLiveData<Integer> descriptionError = new MutableLiveData<>();
    public final MutableLiveData<String> holderText = new MutableLiveData<>();
    /**
     * holder is the very object holderText is, exposed as read-only LiveData, so text written by
     * HolderTextListener shows up in it.
     */
    public final LiveData<String> holder = holderText;
    public final MutableLiveData<Integer> holderError = new MutableLiveData<>();
    /** The message of the validation's error code. */
    public final MutableLiveData<String> messageLive = new MutableLiveData<>();
    public final CardRepository cardRepository = new CardRepository();

    /** The validation's state; the first call sends the validation. */
    public final LiveData<StateData<PaymentValidation>> resultLiveData() {
        // A null value means nothing has been sent yet. A second observer therefore reuses the
        // existing state instead of validating twice. merchantId, amount and qrCode must be set
        // before this first call.
        if (cardRepository.stateLiveData.getValue() == null) {
            validate();
        }
        return (LiveData) cardRepository.stateLiveData;
    }

    public final void retry() {
        validate();
    }

    private void validate() {
        // amount is trimmed and parsed as a whole number. For example, " 250 " becomes 250, while
        // a decimal text or a null amount throws here.
        cardRepository.validatePayment(merchantId, new PaymentValidationRequest(Integer.parseInt(amount.trim()), qrCode));
    }
}
