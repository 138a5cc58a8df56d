package app.transactions;

import androidx.lifecycle.ViewModel;
import androidx.paging.PagedList;

import com.syrivik.qbonos.core.Listing;

import data.TransactionRepository;

/**
 * Kept in a ViewModel so listing and merchantId survive configuration changes.
 */
public final class ListingViewModel extends ViewModel {

    public final TransactionRepository repository = new TransactionRepository();

    public Listing listing;

    public int merchantId;

    public final Listing getListing() {
        return listing;
    }

    /** Retry: the list is loaded again from its first page. */
    public final void loadFirstPage() {
        PagedList pagedList = listing != null ? (PagedList) listing.getPagedList().getValue() : null;
        if (pagedList != null) {
            pagedList.getDataSource().invalidate();
        }
    }
}
