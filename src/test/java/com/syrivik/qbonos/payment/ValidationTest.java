/*
 * Opens the validation screen directly with the RESULT and AMOUNT arguments the scanner passes,
 * bypassing the camera. A funded card shows its bonus. Confirming pays and moves to the payment
 * confirmation, and the recorded transaction is then read back with driver.call. A card without
 * funds shows only a message, with the form hidden.
 */
package com.syrivik.qbonos.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Validation reached as the scanner leaves it (RESULT, AMOUNT), then the payment. */
@RunWith(RobolectricTestRunner.class)
public class ValidationTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        driver.logIn("ana.rivas@cafeporto.example", "porto2024");
        driver.launch();
        assertTrue(driver.waitForDestination(R.id.nav_main));
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    private void validate(String qr, String amount) {
        Bundle args = new Bundle();
        args.putString("RESULT", qr);
        args.putString("AMOUNT", amount);
        // Navigates by destination id from wherever the app is, so the arguments must use the same
        // keys, RESULT and AMOUNT, that the scanner sets.
        driver.nav().navigate(R.id.nav_validation, args);
    }

    private String text(int id) {
        return ((TextView) driver.activity.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        // Polls because the views are shown only after the card lookup answers, and isShown also
        // requires every parent to be visible.
        return driver.waitUntil(() -> driver.activity.findViewById(id) != null && driver.activity.findViewById(id).isShown());
    }

    @Test
    public void aKnownCardPaysAndItsBalanceGoesDown() throws Exception {
        validate("QB-HOST-0001", "12");
        assertTrue(shown(R.id.validation_confirm));
        // For an amount of 12 this card shows a bonus of 6 €, the same 6 the confirmation later
        // takes from its balance.
        assertEquals("6 €", text(R.id.validation_bonus));
        ((TextView) driver.activity.findViewById(R.id.validation_description)).setText("Almorzo");
        driver.activity.findViewById(R.id.validation_confirm).performClick();
        AppDriver.idle();
        assertEquals(R.id.nav_confirm_payment, driver.nav().getCurrentDestination().getId());
        assertTrue(shown(R.id.confirm_balance));
        assertEquals("44", text(R.id.confirm_balance));   // 50 on the card, 6 of bonus spent
        assertEquals("Hostelry", text(R.id.confirm_card_type));
        driver.activity.findViewById(R.id.confirm_last_transactions).performClick();
        AppDriver.idle();
        assertEquals(R.id.nav_last_transactions, driver.nav().getCurrentDestination().getId());

        driver.activity.onBackPressed();   // Back goes to main, not to the confirmation, which would pay again
        assertTrue(driver.waitForDestination(R.id.nav_main));
        // Reading merchant 1's transactions afterwards must yield code V-000015, so the confirm
        // tap left a recorded transaction behind after Back.
        assertEquals("V-000015", driver.call("GET", "merchants/1/transactions", null).get("code").getAsString());
    }

    @Test
    public void aCardWithoutFundsShowsThatMessage() {
        validate("QB-HOST-0002", "12");
        assertTrue(shown(R.id.validation_message));
        assertEquals("The card does not have enough funds", text(R.id.validation_message));
        // The form is GONE rather than just disabled, so nothing can be entered or confirmed for a
        // refused card.
        assertEquals(View.GONE, driver.activity.findViewById(R.id.validation_form).getVisibility());
    }
}
