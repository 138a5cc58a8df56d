/*
 * Fetches a merchant's transactions page by page for the paging library, moving forward only and
 * starting at page 1. Both load paths go through load, which runs the request synchronously on the
 * paging thread and leaves its outcome in status and networkState. loadInitial also publishes the
 * server's totals and copies the outcome into initialLoading.
 */
package app.listing;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import api.TransactionService;

import com.syrivik.qbonos.core.StateData;
import com.syrivik.qbonos.core.view.ApiResponseIncluded;
import com.syrivik.qbonos.model.Transaction;
import com.syrivik.qbonos.model.TransactionTotals;

import java.util.List;

import retrofit2.Response;

/**
 * The paged source of a merchant's transactions: page N of the list, with the totals the server
 * includes and the state of the first load and of the latest load.
 */
public final class Listing extends PageKeyedDataSource<Integer, Transaction> {

    public final MutableLiveData<TransactionTotals> included = new MutableLiveData<>();
    public final MutableLiveData<StateData.DataStatus> initialLoading = new MutableLiveData<>();
    public final MutableLiveData<StateData.DataStatus> networkState = new MutableLiveData<>();

    private final TransactionService service;
    private final int merchantId;
    private final String dateFrom;
    private final String dateTo;
    private final Integer branchId;
    /**
     * Holds the outcome of the most recent load, which loadInitial reads right after load returns.
     */
    private StateData.DataStatus status;

    public Listing(TransactionService service, int merchantId, String dateFrom, String dateTo, Integer branchId) {
        this.service = service;
        this.merchantId = merchantId;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.branchId = branchId;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, Transaction> callback) {
        initialLoading.postValue(StateData.DataStatus.LOADING);
        networkState.postValue(StateData.DataStatus.LOADING);
        ApiResponseIncluded<List<Transaction>, TransactionTotals> body = load(1, params.requestedLoadSize);
        if (body != null) {
            included.postValue(body.getIncluded());
            // With no previous key, loadBefore is never asked for; the next key is 2 only when the
            // server reports a next link, and otherwise null ends the list.
            callback.onResult(body.getResult(), null, body.getLinks().getNext() != null ? 2 : null);
            initialLoading.postValue(StateData.DataStatus.SUCCESS);
        } else {
            // On failure the callback is not called, and initialLoading gets ERRORS or FAILURE
            // from load.
            initialLoading.postValue(status);
        }
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Transaction> callback) {
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Transaction> callback) {
        networkState.postValue(StateData.DataStatus.LOADING);
        ApiResponseIncluded<List<Transaction>, TransactionTotals> body = load(params.key, params.requestedLoadSize);
        if (body != null) {
            // The next key is the current one plus one; for example, page 3 with a next link asks
            // for page 4 next.
            callback.onResult(body.getResult(), body.getLinks().getNext() != null ? params.key + 1 : null);
        }
    }

    /** Runs on the paging thread; the result's state goes to networkState, null on any failure. */
    private ApiResponseIncluded<List<Transaction>, TransactionTotals> load(int page, int pageSize) {
        ApiResponseIncluded<List<Transaction>, TransactionTotals> body = null;
        try {
            Response<ApiResponseIncluded<List<Transaction>, TransactionTotals>> response = service
                    .listTransactions(merchantId, String.valueOf(page), String.valueOf(pageSize), dateFrom, dateTo, branchId)
                    .execute();
            // An unsuccessful status and an empty body both give ERRORS, and only an exception,
            // such as a network failure, gives FAILURE.
            body = response.isSuccessful() ? response.body() : null;
            status = body != null ? StateData.DataStatus.SUCCESS : StateData.DataStatus.ERRORS;
        } catch (Exception e) {
            e.printStackTrace();
            status = StateData.DataStatus.FAILURE;
        }
        // Posted on both paths, so networkState leaves LOADING whether or not the request worked.
        networkState.postValue(status);
        return body;
    }
}
