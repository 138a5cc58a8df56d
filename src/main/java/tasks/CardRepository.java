/*
 * Owns the card service and two state streams: validatePayment posts loading, then a callback for
 * kind 1 fills stateLiveData with the validation result.
 */
package tasks;

import api.CardService;
import api.RetrofitFactory;

import app.poster.PosterDetailApiCallback;

import com.syrivik.qbonos.core.StateLiveData;
import com.syrivik.qbonos.model.Card;
import com.syrivik.qbonos.model.PaymentValidation;
import com.syrivik.qbonos.model.PaymentValidationRequest;

/**
 * The card repository: the CardService and the states of its two requests, the payment's (the
 * card with its new balance) and the validation's.
 */
public final class CardRepository {
    public final CardService service;
    /** The payment's state (PosterDetailApiCallback kind 0). */
    public final StateLiveData<Card> cardState = new StateLiveData<>();
    /** The validation's state (PosterDetailApiCallback kind 1). */
    public final StateLiveData<PaymentValidation> stateLiveData = new StateLiveData<>();

    public CardRepository() {
        // One service per repository, built from the shared Retrofit factory.
        this.service = RetrofitFactory.create().create(CardService.class);
    }

    public final StateLiveData<Card> getState() {
        return cardState;
    }

    /** Posts loading, then asks the backend whether the card can pay this sale. */
    public final void validatePayment(int merchantId, PaymentValidationRequest request) {
        // Loading is posted before the request, so the screen shows progress at once; postValue
        // makes this callable from any thread.
        stateLiveData.postLoading();
        // enqueue runs the request asynchronously; the callback's kind 1 directs its result to
        // stateLiveData rather than cardState.
        service.validatePayment(merchantId, request).enqueue(new PosterDetailApiCallback(this, 1));
    }
}
