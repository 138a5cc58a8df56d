/*
 * Fetches the Android posters filtered by language and component; Retrofit passes both enum values
 * as query parameters.
 */
package api;

import com.syrivik.qbonos.core.ApiResponse;
import com.syrivik.qbonos.model.Poster;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PosterService {

    @GET("posters/android")
    Call<ApiResponse<List<Poster>>> getPosters(@Query("language") Poster.Language language, @Query("component") Poster.Component component);
}
