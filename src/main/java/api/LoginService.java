/*
 * Posts the login request to the logins endpoint; the answer wraps a list of OAuth objects.
 */
package api;

import com.syrivik.qbonos.core.ApiResponse;
import com.syrivik.qbonos.model.LoginRequest;
import com.syrivik.qbonos.model.OAuth;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginService {

    @POST("logins")
    Call<ApiResponse<List<OAuth>>> login(@Body LoginRequest loginInfo);
}
