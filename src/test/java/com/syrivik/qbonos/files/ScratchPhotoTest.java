package com.syrivik.qbonos.files;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.view.View;

import androidx.navigation.Navigation;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScratchPhotoTest {
    @Test
    public void photoToDocument() throws Exception {
        AppDriver driver = new AppDriver();
        HttpURLConnection c = (HttpURLConnection) new URL(driver.backend.baseUrl() + "logins").openConnection();
        c.setRequestMethod("POST"); c.setDoOutput(true); c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write("{\"username\":\"iria.vilar@teatrolalin.example\",\"password\":\"lalin2024\",\"role\":\"MERCHANT\"}".getBytes(StandardCharsets.UTF_8));
        JsonObject oauth = JsonParser.parseReader(new InputStreamReader(c.getInputStream())).getAsJsonObject().getAsJsonArray("result").get(0).getAsJsonObject();
        RuntimeEnvironment.getApplication().getSharedPreferences("LOCALBONOS", Context.MODE_PRIVATE).edit()
                .putBoolean("logged_in", true).putString("oauth", oauth.toString())
                .putString("merchant", "{\"merchantId\":3}").putString("branch", "{\"branchId\":31}").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        driver.launch();
        assertTrue(driver.waitForDestination(R.id.nav_main));
        Navigation.findNavController(driver.activity, R.id.nav_nested_fragment).navigate(R.id.nav_documents);
        AppDriver.idle();
        assertTrue(driver.waitUntil(() -> driver.screen().contains("No documents yet")));
        driver.activity.findViewById(R.id.actionButton).performClick();
        AppDriver.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        assertTrue(driver.waitForDestination(R.id.nav_take_photo));
        System.out.println("SCREEN1 " + driver.screen());
        ArrayList<View> v = new ArrayList<>();
        assertTrue(driver.waitUntil(() -> { v.clear(); driver.activity.getWindow().getDecorView().findViewsWithText(v, "Take photo", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION); return !v.isEmpty() && v.get(0).isShown(); }));
        for (int i = 0; i < 20; i++) { AppDriver.idle(); Thread.sleep(50); }
        v.get(0).performClick();
        assertTrue(driver.waitForDestination(R.id.nav_take_photo_preview));
        driver.activity.findViewById(R.id.check).performClick();
        assertTrue(driver.waitForDestination(R.id.nav_add_file));
        System.out.println("SCREEN2 " + driver.screen());
        driver.stop();
    }
}
