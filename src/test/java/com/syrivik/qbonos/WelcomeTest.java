/*
 * Launches the app against BackendStandIn with different stored sessions and checks the first
 * screen it reaches. With no session it reaches the welcome destination, whose login button
 * navigates and whose sign-up button starts a browser intent. With a stored session and a branch
 * it goes straight to main.
 */
package com.syrivik.qbonos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.syrivik.bono_xunta.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void freshStartShowsWelcomeAndLoginOpensLogin() {
        driver.launch();
        // With empty preferences the splash leads to nav_initial, which is waited for because it
        // arrives through the looper after launch.
        assertTrue(driver.waitForDestination(R.id.nav_initial));
        List<String> screen = driver.screen();
        assertTrue(screen.toString(), screen.contains("Version 1.9.0"));
        assertTrue(screen.contains("[Sign up]"));
        driver.activity.findViewById(R.id.login_button).performClick();
        // The click's navigation runs on the main looper, so idle is needed before reading the
        // destination.
        AppDriver.idle();
        assertEquals(R.id.nav_login, driver.nav().getCurrentDestination().getId());
    }

    @Test
    public void signUpOpensTheBrowser() {
        driver.launch();
        assertTrue(driver.waitForDestination(R.id.nav_initial));
        driver.activity.findViewById(R.id.sign_up_button).performClick();
        // Robolectric records the started activity instead of opening it, so the intent's action
        // and URL can be checked.
        Intent intent = shadowOf(driver.activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://merchant-portal.example/#/auth/sign-up", intent.getDataString());
    }

    @Test
    public void storedSessionWithBranchGoesToMain() {
        android.content.SharedPreferences prefs = org.robolectric.RuntimeEnvironment.getApplication()
                .getSharedPreferences("LOCALBONOS", Context.MODE_PRIVATE);
        // Only logged_in, oauth and branch are stored, with no merchant entry, and this is still
        // enough to reach main.
        prefs.edit().putBoolean("logged_in", true)
                .putString("oauth", "{\"access_token\":\"t\",\"merchantId\":1,\"role\":\"MERCHANT\",\"userId\":1}")
                .putString("branch", "{\"branchId\":11,\"tradename\":\"Centro\"}").commit();
        driver.launch();
        // This check reads the destination right after launch, which has already idled the looper
        // once; no polling is used.
        assertEquals(R.id.nav_main, driver.nav().getCurrentDestination().getId());
    }
}
