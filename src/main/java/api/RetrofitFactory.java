package api;

import com.syrivik.qbonos.app.App;
import com.syrivik.qbonos.model.OAuth;

import app.core.AppSupport;

import java.util.concurrent.TimeUnit;

import androidx.core.content.ContextCompat;

import okhttp3.OkHttpClient;

import preferences.PreferencesHolder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance with the OkHttp client, the auth interceptors and Gson.
 */
public abstract class RetrofitFactory {

    /**
     * The backend's base URL, a setting (system property qbonos.backend.url) whose default is the
     * production address. It must end in "/" for the relative endpoint paths to resolve against it.
     */
    public static String baseUrl = System.getProperty("qbonos.backend.url", "https://backend.example/v1/");

    public static Retrofit create() {
        App context = AppSupport.getApp();
        PreferencesHolder storage = new PreferencesHolder(context);
        // OAuth is fetched once per create() call and kept by the interceptor, while the logged_in
        // flag is checked on each request.
        OAuth oauth = storage.getOAuth();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(false);
        TimeUnit seconds = TimeUnit.SECONDS;
        builder.readTimeout(30, seconds);
        builder.writeTimeout(30, seconds);
        builder.addInterceptor(new AuthInterceptor(storage, oauth));
        builder.addInterceptor(new AuthErrorInterceptor());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create(ApiClientHolder.gsonBuilder.create()))
                // Callbacks run on the main thread, as Retrofit's Android platform does on a phone
                // (off Android it would run them on OkHttp's threads).
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .build();
    }
}
