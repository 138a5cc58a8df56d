/*
 * Retrofit calls for one merchant, addressed by its id: fetch it, attach a file described by a
 * JSON request, and delete a file by its id.
 */
package api;

import com.syrivik.qbonos.core.ApiResponse;
import com.syrivik.qbonos.model.Merchant;
import com.syrivik.qbonos.model.UploadFileRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MerchantService {

    @GET("merchants/{merchantId}")
    Call<ApiResponse<List<Merchant>>> getMerchant(@Path("merchantId") int merchantId);

    @POST("merchants/{merchantId}/files")
    Call<ApiResponse<List<Merchant>>> uploadMerchantFile(@Path("merchantId") int merchantId, @Body UploadFileRequest fileInfo);

    /**
     * Returns Call<Void>, so only the HTTP status tells whether the deletion worked.
     */
    @DELETE("merchants/{merchantId}/files/{fileId}")
    Call<Void> deleteMerchantFile(@Path("merchantId") int merchantId, @Path("fileId") int fileId);
}
