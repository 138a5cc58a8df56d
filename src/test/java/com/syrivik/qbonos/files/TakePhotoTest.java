/*
 * Attaches ticket photos to two of merchant 1's transactions through the camera flow, and checks a
 * denied camera permission. Each test logs in with the camera granted or not and opens a
 * transaction's detail with its JSON from the backend. takeAndUsePhoto then waits for the camera
 * to be bound, shoots, confirms the preview, and returns to the detail. imageUrl polls the backend
 * until the ticket URL ends in .jpg.
 */
package com.syrivik.qbonos.files;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.AppDriver;
import com.syrivik.qbonos.ui.take_photo.TakePhotoFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** A ticket photo through the camera stand-in: transaction 1002 of merchant 1 has no image yet. */
@RunWith(RobolectricTestRunner.class)
public class TakePhotoTest {
    private AppDriver driver;

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void aPhotoTakenAndUsedIsAttachedToTheTransaction() throws Exception {
        openDetail(1002);
        // Without a ticket image the detail shows an "Add ticket image" button.
        assertTrue(driver.waitUntil(() -> driver.screen().contains("[Add ticket image]")));
        click("Add ticket image");
        // The add button opens a source dialog, and its camera option leads to the take-photo
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        takeAndUsePhoto();
        // The backend is polled, since the upload finishes on another thread after the return to
        // the detail.
        assertTrue(driver.waitUntil(() -> imageUrl(1002).endsWith(".jpg")));
        assertTrue(driver.waitUntil(() -> !driver.screen().contains("No ticket image")));
        assertFalse(driver.screen().contains("[Add ticket image]"));
    }

    @Test
    public void theCameraIconReplacesTheTicketWithANewPhoto() throws Exception {
        openDetail(1001);
        // This transaction already has a ticket. Its camera control is found by text or content
        // description and must be shown before it is clicked.
        assertTrue(driver.waitUntil(() -> driver.find("Take photo") != null && driver.find("Take photo").isShown()));
        click("Take photo");
        takeAndUsePhoto();
        assertTrue(driver.waitUntil(() -> imageUrl(1001).endsWith(".jpg")));
    }

    /** The detail of one of merchant 1's transactions, as its row opens it, with the camera allowed. */
    private void openDetail(int transactionId) throws Exception {
        // CAMERA is granted before launch, so the take-photo screen does not stop at the
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        openMain();
        Bundle args = new Bundle();
        // The detail receives its transaction as the JSON text of the backend's record under the
        // key TRANSACTION.
        args.putString("TRANSACTION", driver.call("GET", "merchants/1/transactions/" + transactionId, null).toString());
        driver.nav().navigate(R.id.nav_transaction_detail, args);
    }

    /** On the take-photo screen: waits for the preview, takes the photo and uses it. */
    private void takeAndUsePhoto() {
        assertTrue(driver.waitForDestination(R.id.nav_take_photo));
        // The camera is bound once its provider is ready, as a user sees the preview start.
        assertTrue(driver.waitUntil(() -> {
            Fragment shown = driver.activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            // The fragment is the primary navigation fragment of the main host's child manager. A
            // non-null cameraInfo marks the camera as bound, and clicking before that would have
            // nothing to capture with.
            return shown instanceof TakePhotoFragment && ((TakePhotoFragment) shown).cameraInfo != null;
        }));
        click("Take photo");
        assertTrue(driver.waitForDestination(R.id.nav_take_photo_preview));
        driver.activity.findViewById(R.id.check).performClick();
        assertTrue(driver.waitForDestination(R.id.nav_transaction_detail));
    }

    /** The transaction's ticket URL on the stand-in, "" while it has none. */
    private String imageUrl(int transactionId) {
        try {
            JsonElement url = driver.call("GET", "merchants/1/transactions/" + transactionId, null).get("imageUrl");
            // A missing field, a JSON null or a failed request all read as "", so waitUntil keeps
            // polling instead of failing at once.
            return url.isJsonNull() ? "" : url.getAsString();
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void withoutTheCameraPermissionARefusalGoesBack() throws Exception {
        openMain();
        // CAMERA is never granted in this test, so the take-photo screen shows its rationale with
        // an Allow button.
        driver.nav().navigate(R.id.action_nav_main_to_nav_take_photo);
        assertTrue(driver.waitUntil(() -> driver.screen().contains("[Allow]")));
        click("Allow");
        ShadowActivity.PermissionsRequest asked = shadowOf(driver.activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        // The denial is delivered directly to the activity, as the system would after the request.
        driver.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        // A denied permission sends the user back to main.
        assertTrue(driver.waitForDestination(R.id.nav_main));
    }

    /** Logged in as merchant 1 with a branch chosen: the main screen. */
    private void openMain() throws Exception {
        driver = new AppDriver();
        driver.logIn("ana.rivas@cafeporto.example", "porto2024");
        driver.launch();
        assertTrue(driver.waitForDestination(R.id.nav_main));
    }

    private void click(String text) {
        // find returns null when no view matches, so a missing control fails the test with an
        // exception here.
        driver.find(text).performClick();
        AppDriver.idle();
    }
}
