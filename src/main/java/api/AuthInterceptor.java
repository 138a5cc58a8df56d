/*
 * Adds fixed JSON, connection and client headers to each outgoing request and, while the stored
 * logged_in flag is true, a Bearer token from the OAuth object given at construction, then passes
 * the rebuilt request on.
 */
package api;

import com.syrivik.qbonos.model.OAuth;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import preferences.PreferencesHolder;

public final class AuthInterceptor implements Interceptor {

    public final PreferencesHolder storage;
    public final OAuth oauth;

    public AuthInterceptor(PreferencesHolder storage, OAuth oauth) {
        this.storage = storage;
        this.oauth = oauth;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        final Request.Builder head = request.newBuilder();
        head.header("Accept", "application/json");
        head.header("Connection", "close");
        head.header("User-Agent", "ANDROID/1.9.0");
        // The flag is read anew on each request, but the token comes from the OAuth object held
        // since construction.
        if (storage.preferences.getBoolean("logged_in", false)) {
            head.header("Authorization", "Bearer " + oauth.getAccess_token());
        }
        head.method(request.method(), request.body());
        return chain.proceed(head.url(request.url()).build());
    }
}
