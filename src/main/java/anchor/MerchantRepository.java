/*
 * Loads a merchant over the network and publishes the result through observable state. The three
 * StateLiveData fields are shared with PosterApiCallback, which receives the repository itself and
 * fills the field that its kind selects.
 */
package anchor;

import api.MerchantService;
import api.RetrofitFactory;

import app.poster.PosterApiCallback;

import com.syrivik.qbonos.core.StateLiveData;
import com.syrivik.qbonos.model.Merchant;

/**
 * The merchant repository: merchant is the state of the loaded merchant with its branches and
 * files, uploadState the state of adding a file to it (kind 0 of PosterApiCallback), deleteState
 * the state of deleting one (kind 1).
 */
public final class MerchantRepository {
    public final StateLiveData<Merchant> merchant = new StateLiveData<>();
    public final StateLiveData<Merchant> uploadState = new StateLiveData<>();
    public final StateLiveData<Object> deleteState = new StateLiveData<>();
    public final MerchantService service;

    /**
     * Builds the MerchantService once from a fresh Retrofit instance, and every call of this
     * repository goes through it.
     */
    public MerchantRepository() {
        this.service = RetrofitFactory.create().create(MerchantService.class);
    }

    /** GET merchants/{id}; the merchant arrives in merchant. */
    public final void load(int merchantId) {
        merchant.postLoading();
        service.getMerchant(merchantId).enqueue(new PosterApiCallback(this, 2));
    }

    /** The merchant's files come with the merchant itself. */
    public final void loadFiles(int merchantId) {
        // Fetches the whole merchant again, so changes to its files show up through merchant and
        // not through a state of their own.
        load(merchantId);
    }
}
