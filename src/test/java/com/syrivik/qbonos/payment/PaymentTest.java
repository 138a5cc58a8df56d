/*
 * Logs in before launching, so the app opens directly on main, where the payment amount form
 * lives, and then checks the amount against the minimum purchase. An amount below the minimum
 * stays on main with an error on the amount layout. An accepted amount navigates to the scanner
 * and carries the amount as the AMOUNT argument.
 */
package com.syrivik.qbonos.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The payment's amount, against the merchant's minimum purchase (5 € for Café do Porto). */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        driver.logIn("ana.rivas@cafeporto.example", "porto2024");
        driver.launch();
        // The amount input appears only once main has been shown, so setUp waits for it before any
        // test types into it.
        assertTrue(driver.waitUntil(() -> driver.activity.findViewById(R.id.pay_amount_input) != null));
    }

    @After
    public void tearDown() throws Exception {
        // The accepted amount opens the scanner, whose camera provider is process-wide, so it is
        // shut down here before the driver stops.
        camera.CameraDeviceStandIn.shutdown();
        driver.stop();
    }

    @Test
    public void amountUnderTheMinimumIsRefusedAndAGoodOneGoesToTheScanner() {
        ((TextView) driver.activity.findViewById(R.id.pay_amount_input)).setText("3");
        // 3 is below the minimum, so Continue leaves the destination at main and sets the error on
        // the amount layout instead of navigating.
        driver.activity.findViewById(R.id.pay_continue).performClick();
        AppDriver.idle();
        assertEquals(R.id.nav_main, driver.nav().getCurrentDestination().getId());
        assertEquals("The amount does not reach the minimum purchase",
                String.valueOf(((TextInputLayout) driver.activity.findViewById(R.id.pay_amount_layout)).getError()));

        ((TextView) driver.activity.findViewById(R.id.pay_amount_input)).setText("12");
        driver.activity.findViewById(R.id.pay_continue).performClick();
        AppDriver.idle();
        assertEquals(R.id.nav_scanner, driver.nav().getCurrentDestination().getId());
        // The amount reaches the scanner as the typed text "12", a String argument, not as a
        // number.
        assertEquals("12", driver.nav().getBackStackEntry(R.id.nav_scanner).getArguments().getString("AMOUNT"));
    }
}
