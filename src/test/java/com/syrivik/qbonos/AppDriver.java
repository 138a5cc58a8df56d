/*
 * Drives the real app end to end under Robolectric. The constructor starts BackendStandIn and
 * points RetrofitFactory at it, logIn optionally seeds a stored session, and launch then starts
 * MainActivity. waitUntil and waitForDestination poll while background work finishes, screen and
 * find read the window back, and call queries the backend directly for checks. stop must run after
 * each test to shut the backend down.
 */
package com.syrivik.qbonos;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrivik.bono_xunta.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import api.RetrofitFactory;
import server.BackendStandIn;

/**
 * Runs the app as a user would: the backend stand-in on this machine, the app pointed at it,
 * MainActivity launched through the manifest, and the screen read back as text.
 */
public final class AppDriver {
    public final BackendStandIn backend;
    public MainActivity activity;
    /** The stand-in's OAuth once logged in with logIn. */
    public JsonObject oauth;

    public AppDriver() throws IOException {
        // RetrofitFactory.baseUrl is set right after the backend starts and before launch, so
        // every service the app builds afterwards talks to this backend.
        backend = BackendStandIn.start(0);
        RetrofitFactory.baseUrl = backend.baseUrl();
    }

    public MainActivity launch() {
        // setup() drives the activity through create, start and resume. The idle that follows runs
        // the work posted during those steps, such as the first navigation.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    public NavController nav() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    /** Runs the main looper until the condition holds, letting network and timer threads work. */
    public boolean waitUntil(BooleanSupplier condition) {
        // The loop allows at most 200 rounds of idle plus a 25 ms sleep, so about 5 seconds of
        // sleeping before it gives up and returns false.
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // The interrupt flag is restored so the caller still sees the interruption, and
                // the wait counts as failed.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    public boolean waitForDestination(int destinationId) {
        // A null current destination counts as not reached yet, so polling can start before the
        // graph is set.
        return waitUntil(() -> nav().getCurrentDestination() != null && nav().getCurrentDestination().getId() == destinationId);
    }

    public static void idle() {
        // Runs every task queued on the paused main looper, including LiveData values posted from
        // other threads, so assertions see them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown texts of the screen, buttons marked as [text]. */
    public List<String> screen() {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** The last view whose text or content description holds the text (as findViewsWithText matches it), or null. */
    public View find(String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text,
                View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // findViewsWithText collects views in tree order, and the last one is returned. For
        // example, if a button and a later label both contain "Take photo", the label is returned.
        return views.isEmpty() ? null : views.get(views.size() - 1);
    }

    private static void collect(View view, List<String> out) {
        // A view that is GONE or INVISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                // Button subclasses are wrapped in brackets, so a "Sign up" button is listed as
                // "[Sign up]" and a plain label as "Sign up".
                out.add(view instanceof android.widget.Button ? "[" + text + "]" : text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Logs in on the stand-in and stores the session as the login and branch screens leave it:
     * the OAuth, the merchant and its first branch. Returns the merchant.
     */
    public JsonObject logIn(String email, String password) throws IOException {
        // oauth is stored before the merchant request, so call already sends its access_token as a
        // Bearer header.
        oauth = call("POST", "logins", "{\"username\":\"" + email + "\",\"password\":\"" + password + "\",\"role\":\"MERCHANT\"}");
        JsonObject merchant = call("GET", "merchants/" + oauth.get("merchantId").getAsInt(), null);
        // The session is written with commit into the LOCALBONOS preferences before launch, so the
        // app starts logged in with a branch. A merchant without branches throws at get(0).
        RuntimeEnvironment.getApplication().getSharedPreferences("LOCALBONOS", Context.MODE_PRIVATE).edit()
                .putBoolean("logged_in", true)
                .putString("oauth", oauth.toString())
                .putString("merchant", merchant.toString())
                .putString("branch", merchant.getAsJsonArray("branches").get(0).toString())
                .commit();
        return merchant;
    }

    /** A request to the stand-in, with the session's token once logged in; the first result. */
    public JsonObject call(String method, String path, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // Before logIn there is no oauth, so requests go out without an Authorization header.
        if (oauth != null) {
            c.setRequestProperty("Authorization", "Bearer " + oauth.get("access_token").getAsString());
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection's getInputStream throws IOException for an error status, so a 401 or
        // 404 reaches the caller as an exception, not as JSON.
        JsonObject r = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        // The backend wraps answers as {"result": [...]}, and only the first element is returned.
        // An empty result array throws here.
        return r.getAsJsonArray("result").get(0).getAsJsonObject();
    }

    public void stop() {
        backend.stop();
    }
}
