/*
 * Uploads one file as a multipart part to temporary storage, returning the stored TempFile inside
 * an ApiResponse list.
 */
package api;

import com.syrivik.qbonos.core.ApiResponse;
import com.syrivik.qbonos.model.TempFile;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface TempFileService {

    @Multipart
    @POST("files/temps/storages")
    Call<ApiResponse<List<TempFile>>> uploadTempFile(@Part MultipartBody.Part file);
}
