/*
 * Watches every response of the client and, on HTTP 401, clears the logged-in flag in preferences,
 * passing the response through unchanged.
 */
package api;

import com.syrivik.qbonos.app.App;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import preferences.PreferencesHolder;

/**
 * A 401 answer means the stored token is no longer accepted: the session is marked logged out,
 * so AuthInterceptor stops sending the token and the next start shows the welcome screen.
 */
public final class AuthErrorInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == 401) {
            // apply writes asynchronously, so the request thread is not blocked, and the 401 still
            // reaches the caller.
            new PreferencesHolder(App.instance).editor.putBoolean("logged_in", false).apply();
        }
        return response;
    }
}
