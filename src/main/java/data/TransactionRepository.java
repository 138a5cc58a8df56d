/*
 * Builds the merchant's paged transaction list with the Paging library. Each getTransactions call
 * publishes a new DataSource.Factory into query, and a switchMap turns it into a fresh
 * LivePagedList. When the paging library asks that factory for a data source, create() also posts
 * the source to source, and the initial-load state, the running network state and the included
 * totals are switched from it. The one Listing is wired once in the constructor and returned on
 * every call, so observers keep their subscriptions while the query changes.
 */
package data;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import api.RetrofitFactory;
import api.TransactionService;

import app.poster.IncludedProperty;
import app.poster.InitialLoadingProperty;
import app.poster.NetworkStateProperty;

import com.syrivik.qbonos.core.Listing;
import com.syrivik.qbonos.core.SingleEventStateLiveData;
import com.syrivik.qbonos.model.Transaction;
import com.syrivik.qbonos.model.TransactionTotals;

/**
 * The merchant's transactions: the paged list with its totals, and the single-event results of
 * loading one transaction, attaching its ticket image and deleting it.
 */
public final class TransactionRepository {

    /**
     * Used both as the page size and as the first load, so every request asks for 10 rows.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * The Retrofit service each data source is given to fetch its pages.
     */
    public final TransactionService service = RetrofitFactory.create().create(TransactionService.class);

    public final SingleEventStateLiveData<Transaction> transactionEvent = new SingleEventStateLiveData<>();
    public final SingleEventStateLiveData<Transaction> addFileEvent = new SingleEventStateLiveData<>();
    /**
     * The same object is also exposed as state below, so both names report the same delete.
     */
    public final SingleEventStateLiveData<Void> deleteFileEvent = new SingleEventStateLiveData<>();
    /** The delete-image confirmation (ui.DialogClickListener) names the delete event state. */
    public final SingleEventStateLiveData<Void> state = deleteFileEvent;

    /** The query now shown: each getTransactions call sets a new one. */
    private final MutableLiveData<DataSource.Factory<Integer, Transaction>> query = new MutableLiveData<>();
    /** The data source of the query now shown, replaced when the list is loaded again. */
    private final MutableLiveData<app.listing.Listing> source = new MutableLiveData<>();
    /**
     * Built once and never replaced; only the streams inside it switch.
     */
    private final Listing<Transaction, TransactionTotals> listing = new Listing<>();

    public TransactionRepository() {
        // With placeholders off, the list only grows as pages arrive and holds no empty rows for
        // unloaded items.
        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(PAGE_SIZE)
                .setInitialLoadSizeHint(PAGE_SIZE)
                .setEnablePlaceholders(false)
                .build();
        // Each new factory yields a new LivePagedList; switchMap stops following the old one, so
        // only the latest query's pages reach observers.
        listing.setPagedList(Transformations.switchMap(query, factory -> new LivePagedListBuilder<>(factory, config).build()));
        // The status streams follow the data source, not the factory, because each invalidation
        // makes the factory create a new source with its own state.
        listing.setInitialStatus(Transformations.switchMap(source, InitialLoadingProperty.INSTANCE));
        listing.setActualStatus(Transformations.switchMap(source, NetworkStateProperty.INSTANCE));
        listing.setIncluded(Transformations.switchMap(source, IncludedProperty.INSTANCE));
    }

    /**
     * Empty dates and a null branch leave that filter out. The listing returned is the same on
     * every call; its streams switch to the new query.
     */
    public final Listing<Transaction, TransactionTotals> getTransactions(int merchantId, String dateFrom, String dateTo, Integer branchId) {
        // Setting a new factory starts a new query even when the filters equal the last ones.
        query.setValue(new DataSource.Factory<Integer, Transaction>() {
            @Override
            public DataSource<Integer, Transaction> create() {
                app.listing.Listing dataSource = new app.listing.Listing(service, merchantId, dateFrom, dateTo, branchId);
                // postValue, because the paging library may call create() off the main thread; the
                // posted source then feeds the three status streams.
                source.postValue(dataSource);
                return dataSource;
            }
        });
        return listing;
    }
}
