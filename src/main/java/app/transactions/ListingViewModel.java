package app.transactions;

import androidx.lifecycle.ViewModel;

import com.syrivik.qbonos.core.Listing;

import repository.ApiRepository;

/**
 * Kept in a ViewModel so listing and page survive configuration changes.
 */
public final class ListingViewModel extends ViewModel {

    public final ApiRepository helper = new ApiRepository(11);

    public Listing listing;

    public int page;
}
