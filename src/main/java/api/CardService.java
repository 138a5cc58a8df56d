/*
 * Declares the Retrofit calls that validate and create card payments for a merchant, each posting
 * a JSON body to a path under the merchant's id and getting back an ApiResponse list.
 */
package api;

import com.syrivik.qbonos.core.ApiResponse;
import com.syrivik.qbonos.model.Card;
import com.syrivik.qbonos.model.PaymentRequest;
import com.syrivik.qbonos.model.PaymentValidation;
import com.syrivik.qbonos.model.PaymentValidationRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CardService {

    @POST("merchants/{merchantId}/cards/validates")
    Call<ApiResponse<List<PaymentValidation>>> validatePayment(@Path("merchantId") int merchantId, @Body PaymentValidationRequest extraInfo);

    @POST("merchants/{merchantId}/cards/payments")
    Call<ApiResponse<List<Card>>> createPayment(@Path("merchantId") int merchantId, @Body PaymentRequest payment);
}
