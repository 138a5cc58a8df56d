/*
 * Calls the app's RetrofitFactory services against BackendStandIn and checks what they do with the
 * stored session. It covers when the token is attached, and how a refused token clears logged_in.
 * It also checks that an empty result or an unreadable error body turns into a posted state
 * instead of an exception.
 */
package com.syrivik.qbonos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.syrivik.qbonos.core.ApiResponse;
import com.syrivik.qbonos.core.StateData;
import com.syrivik.qbonos.core.StateLiveData;
import com.syrivik.qbonos.model.LoginRequest;
import com.syrivik.qbonos.model.Merchant;
import com.syrivik.qbonos.model.OAuth;
import com.syrivik.qbonos.model.Role;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import api.ApiCallback;
import api.LoginService;
import api.MerchantService;
import api.RetrofitFactory;
import app.poster.PosterDetailApiCallback;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import play.services.api.LoginHandler;
import preferences.PreferencesHolder;
import retrofit2.Call;
import retrofit2.Response;
import tasks.CardRepository;

/** The app's RetrofitFactory-built services against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private AppDriver driver;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        // PreferencesHolder is read through App.instance, the same preferences the request side
        // reads, so edits here change what the next request sends.
        prefs = new PreferencesHolder(com.syrivik.qbonos.app.App.instance).preferences;
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    private OAuth login(String password) throws Exception {
        // The login answer's first OAuth is returned. A failed login makes body() null and throws,
        // which fails the calling test.
        return RetrofitFactory.create().create(LoginService.class)
                .login(new LoginRequest("ana.rivas@cafeporto.example", password, Role.MERCHANT)).execute().body().getResult().get(0);
    }

    @Test
    public void theStoredTokenGoesWithRequestsWhileLoggedIn() throws Exception {
        OAuth oauth = login("porto2024");
        prefs.edit().putString("oauth", new Gson().toJson(oauth)).commit();
        MerchantService merchants = RetrofitFactory.create().create(MerchantService.class);
        // The OAuth is stored but logged_in is not yet set, so the 401 shows that the token goes
        // out only while the session counts as logged in.
        assertEquals(401, merchants.getMerchant(oauth.getMerchantId()).execute().code());

        // Setting logged_in on the same stored OAuth is enough for the same request to succeed
        // with the merchant's data.
        prefs.edit().putBoolean("logged_in", true).commit();
        Response<ApiResponse<List<Merchant>>> response = merchants.getMerchant(oauth.getMerchantId()).execute();
        assertEquals("Café do Porto", response.body().getResult().get(0).getTradename());
    }

    @Test
    public void aRefusedTokenLogsTheSessionOut() throws Exception {
        OAuth oauth = login("porto2024");
        // The stored JSON keeps its shape, but the access token text is swapped for an invalid
        // one, so the backend refuses it.
        prefs.edit().putBoolean("logged_in", true).putString("oauth", new Gson().toJson(oauth).replace(oauth.getAccess_token(), "expired")).commit();
        assertEquals(401, RetrofitFactory.create().create(MerchantService.class).getMerchant(1).execute().code());
        // The default true makes the check meaningful: it passes only if the 401 removed the flag
        // or set it to false.
        assertFalse(prefs.getBoolean("logged_in", true));
    }

    @Test
    public void anEmptyResultOrAnUnreadableErrorIsPostedNotThrown() {
        CardRepository payment = new CardRepository();
        Call call = payment.service.createPayment(1, null);
        PosterDetailApiCallback callback = new PosterDetailApiCallback(payment, 0);
        // The callback is fed directly instead of making a real request. The call object is only
        // passed through to onResponse.
        callback.onResponse(call, Response.success(new ApiResponse(null, Collections.emptyList(), null)));
        AppDriver.idle();
        // An empty result list gives SUCCESS with null data rather than an index error.
        assertEquals(StateData.DataStatus.SUCCESS, ((StateData) payment.cardState.getValue()).getStatus());
        assertNull(((StateData) payment.cardState.getValue()).getData());

        // A 500 with an empty body still ends as FAILURE.
        callback.onResponse(call, Response.error(500, ResponseBody.create(null, "")));
        AppDriver.idle();
        assertEquals(StateData.DataStatus.FAILURE, ((StateData) payment.cardState.getValue()).getStatus());

        LoginHandler login = new LoginHandler(20);   // a proxy's page in place of the backend's errors
        // The same holds for ApiCallback with a non-JSON HTML body on a 502: FAILURE is posted to
        // the handler's liveData.
        new ApiCallback(login, 1).onResponse(call, Response.error(502, ResponseBody.create(MediaType.get("text/html"), "<html>Bad gateway</html>")));
        AppDriver.idle();
        assertEquals(StateData.DataStatus.FAILURE, ((StateData) ((StateLiveData) login.liveData).getValue()).getStatus());
    }
}
