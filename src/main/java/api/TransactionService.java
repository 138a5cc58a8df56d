/*
 * Retrofit calls for a merchant's transactions: a paged, date-filtered list, a single transaction
 * by id, and adding or deleting its images. The list call returns an ApiResponseIncluded that
 * pairs the transactions with TransactionTotals, while the others use a plain ApiResponse list or,
 * for deletion, Call<Void>.
 */
package api;

import com.syrivik.qbonos.core.ApiResponse;
import com.syrivik.qbonos.core.view.ApiResponseIncluded;
import com.syrivik.qbonos.model.Transaction;
import com.syrivik.qbonos.model.TransactionTotals;
import com.syrivik.qbonos.model.UploadImageRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TransactionService {

    /**
     * Retrofit leaves out any query parameter whose argument is null, so passing null for a date
     * or branchId omits it from the URL; page and pagination are sent as strings.
     */
    @GET("merchants/{merchantId}/transactions")
    Call<ApiResponseIncluded<List<Transaction>, TransactionTotals>> listTransactions(@Path("merchantId") int merchantId,
                                                                                     @Query("page") String page,
                                                                                     @Query("pagination") String pagination,
                                                                                     @Query("dateFrom") String dateFrom,
                                                                                     @Query("dateTo") String dateTo,
                                                                                     @Query("branchId") Integer branchId);

    @GET("merchants/{merchantId}/transactions/{transactionId}")
    Call<ApiResponse<List<Transaction>>> getTransaction(@Path("merchantId") int merchantId, @Path("transactionId") int transactionId);

    @POST("merchants/{merchantId}/transactions/{transactionId}/images")
    Call<ApiResponse<List<Transaction>>> uploadTransactionImage(@Path("merchantId") int merchantId,
                                                                @Path("transactionId") int transactionId,
                                                                @Body UploadImageRequest imageInfo);

    /**
     * The path carries no image id, so the request addresses the transaction's images as a whole.
     */
    @DELETE("merchants/{merchantId}/transactions/{transactionId}/images")
    Call<Void> deleteTransactionImages(@Path("merchantId") int merchantId, @Path("transactionId") int transactionId);
}
