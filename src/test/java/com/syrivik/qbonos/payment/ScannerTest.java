/*
 * Exercises the scanner with a camera whose frames come from a picture file named by the
 * CameraPicture.PROPERTY system property. Each test points that property at a picture, grants or
 * withholds camera permission through Robolectric, and opens the scanner from main with an amount
 * of 12. It then checks where the result leads: validation with the decoded text and the amount,
 * the refusal message for a card without funds, staying put when no QR is found, or back to main
 * when permission is denied. The property and the camera are both process-wide, so setUp saves the
 * property and tearDown restores it and shuts the camera down.
 */
package com.syrivik.qbonos.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.AppDriver;
import com.syrivik.qbonos.ui.scanner.ScannerFragment;

import camera.CameraDeviceStandIn;
import camera.CameraFeed;
import camera.CameraPicture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The scanner, with the stand-in camera showing a picture (setting qbonos.camera.picture). */
@RunWith(RobolectricTestRunner.class)
public class ScannerTest {
    private AppDriver driver;
    private String picture;

    @Before
    public void setUp() throws Exception {
        // The previous value is saved for tearDown because system properties are shared by every
        // test in the same JVM.
        picture = System.getProperty(CameraPicture.PROPERTY);
        driver = new AppDriver();
        driver.logIn("ana.rivas@cafeporto.example", "porto2024");
    }

    @After
    public void tearDown() throws Exception {
        CameraDeviceStandIn.shutdown();
        driver.stop();
        // A null saved value means the property was unset before the test. System.setProperty
        // rejects a null value, so the property is cleared instead.
        if (picture == null) {
            System.clearProperty(CameraPicture.PROPERTY);
        } else {
            System.setProperty(CameraPicture.PROPERTY, picture);
        }
    }

    private void openScanner() {
        driver.launch();
        assertTrue(driver.waitForDestination(R.id.nav_main));
        Bundle args = new Bundle();
        args.putString("AMOUNT", "12");
        // Navigates straight from main with the AMOUNT argument the pay form produces, skipping
        // that form.
        driver.nav().navigate(R.id.action_nav_main_to_nav_scanner, args);
        AppDriver.idle();
    }

    @Test
    public void aCardsQrGoesToValidationWithItsTextAndTheAmount() {
        System.setProperty(CameraPicture.PROPERTY, "stubs/camera/pictures/qr-QB-HOST-0001.png");
        // Permission is granted before opening, so the scanner starts the camera at once instead
        // of showing its allow-camera prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        openScanner();
        assertTrue(driver.waitForDestination(R.id.nav_validation));
        Bundle args = driver.nav().getBackStackEntry(R.id.nav_validation).getArguments();
        assertEquals("QB-HOST-0001", args.getString("RESULT"));
        assertEquals("12", args.getString("AMOUNT"));
    }

    @Test
    public void afterARefusedCardBackThenAnotherCardIsRead() {
        System.setProperty(CameraPicture.PROPERTY, "stubs/camera/pictures/qr-QB-HOST-0002.png");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        openScanner();
        // The 0002 card is refused with the no-funds message, and Back from there returns to main,
        // so the scanner has to be opened afresh below.
        assertTrue(driver.waitUntil(() -> driver.screen().contains("The card does not have enough funds")));
        driver.activity.onBackPressed();
        assertTrue(driver.waitForDestination(R.id.nav_main));

        // The picture is switched while away from the scanner. The reopened scanner must decode
        // the other card, which shows that the first result was not kept.
        System.setProperty(CameraPicture.PROPERTY, "stubs/camera/pictures/qr-QB-HOST-0001.png");
        Bundle args = new Bundle();
        args.putString("AMOUNT", "12");
        driver.nav().navigate(R.id.action_nav_main_to_nav_scanner, args);
        assertTrue(driver.waitForDestination(R.id.nav_validation));
        assertEquals("QB-HOST-0001", driver.nav().getBackStackEntry(R.id.nav_validation).getArguments().getString("RESULT"));
    }

    @Test
    public void aPictureWithoutQrStaysAndTheTorchToggles() {
        System.setProperty(CameraPicture.PROPERTY, "stubs/camera/pictures/no-qr.png");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        openScanner();
        // assertFalse means the destination must never leave the scanner during the wait, so a
        // picture without a QR must not trigger navigation.
        assertFalse(driver.waitUntil(() -> driver.nav().getCurrentDestination().getId() != R.id.nav_scanner));
        // More than three frames shows that the analyzer kept receiving images, so staying put is
        // not just a camera that never started.
        assertTrue("the camera sent frames", CameraFeed.framesSent > 3);

        View torch = driver.activity.findViewById(R.id.scanner_torch);
        torch.performClick();
        // The activated state changes after the click has returned, so it is polled both when the
        // torch turns on and when it turns off.
        assertTrue(driver.waitUntil(torch::isActivated));
        torch.performClick();   // still tappable while on
        assertTrue(driver.waitUntil(() -> !torch.isActivated()));

        // The fragment is fetched before Back, because afterwards it is no longer the nav host's
        // primary child.
        ScannerFragment scanner = (ScannerFragment) driver.activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        driver.activity.onBackPressed();   // leaving the scanner ends its analysis thread
        assertTrue(driver.waitForDestination(R.id.nav_main));
        assertTrue(scanner.cameraExecutor.isShutdown());
    }

    @Test
    public void deniedPermissionGoesBack() {
        // No permission is granted in this test, so the scanner shows its allow-camera button
        // instead of starting the camera.
        openScanner();
        driver.activity.findViewById(R.id.scanner_allow_camera).performClick();
        AppDriver.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(driver.activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Robolectric does not answer permission requests on its own, so the denial is delivered
        // by hand with the request code the activity used.
        driver.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        AppDriver.idle();
        assertEquals(R.id.nav_main, driver.nav().getCurrentDestination().getId());
    }
}
