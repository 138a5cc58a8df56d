/*
 * Drives the app through its welcome and login screens under Robolectric and checks three
 * outcomes. A good login stores the session in the LOCALBONOS preferences and lands on branch
 * selection, with the login screen gone from the back stack. An empty password is stopped on the
 * form before any request is made. A wrong password keeps the user on login, with an error under
 * the password field and the poster text shown. The static logIn helper is also used by other test
 * classes, so its steps are the path every login-based test follows.
 */
package com.syrivik.qbonos.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.AppDriver;
import com.syrivik.qbonos.ui.login.LoginFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging in (and the login poster) through the screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new AppDriver, and tearDown stops it, so no activity or screen state
        // carries over from one test to the next.
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** Welcome → Login, types the credentials and taps Log in. */
    public static void logIn(AppDriver driver, String email, String password) {
        // The welcome destination is awaited before clicking because the login button exists only
        // once that screen is shown. Idling after each click lets the navigation it triggers
        // finish before the next findViewById looks for its views.
        driver.launch();
        assertTrue(driver.waitForDestination(R.id.nav_initial));
        driver.activity.findViewById(R.id.login_button).performClick();
        AppDriver.idle();
        ((EditText) driver.activity.findViewById(R.id.email_input)).setText(email);
        ((EditText) driver.activity.findViewById(R.id.password_input)).setText(password);
        // The helper does not wait for the outcome of the submit. Each caller waits for the
        // destination or message it expects, because the answer can arrive after idle returns.
        driver.activity.findViewById(R.id.login_button_submit).performClick();
        AppDriver.idle();
    }

    private CharSequence passwordError() {
        // Returns the error set on the password layout, or null when none is set; String.valueOf
        // turns that null into the text "null" in the assertions.
        return ((TextInputLayout) driver.activity.findViewById(R.id.password_layout)).getError();
    }

    @Test
    public void goodLoginStoresTheOAuthAndOpensBranchSelection() {
        logIn(driver, "xose.lema@tendasrias.example", "rias2024");
        assertTrue(driver.waitForDestination(R.id.nav_select_branch));
        SharedPreferences prefs = driver.activity.getSharedPreferences("LOCALBONOS", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("logged_in", false));
        // The stored oauth value is JSON text; the check only requires that it carry merchantId 2
        // for this account, without parsing it.
        assertTrue(prefs.getString("oauth", "").contains("\"merchantId\":2"));

        driver.activity.onBackPressed();   // the login is no longer behind: Back leaves the app
        AppDriver.idle();
        // isFinishing shows that Back closed the activity instead of popping to login, while the
        // current destination is still branch selection.
        assertTrue(driver.activity.isFinishing());
        assertEquals(R.id.nav_select_branch, driver.nav().getCurrentDestination().getId());
    }

    @Test
    public void emptyPasswordIsRefusedWithoutACall() {
        logIn(driver, "ana.rivas@cafeporto.example", "");
        assertEquals("This field is required", String.valueOf(passwordError()));
        Fragment host = driver.activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The LoginFragment is reached as the primary child of the nav host. Its repository
        // LiveData is read directly, and a null value shows that no login result was ever posted
        // for the empty password.
        LoginFragment login = (LoginFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertNull(((androidx.lifecycle.LiveData<?>) login.viewModel.loginRepository.liveData).getValue());
        assertEquals(R.id.nav_login, driver.nav().getCurrentDestination().getId());
    }

    @Test
    public void wrongPasswordShowsItsMessageAndThePosterShows() {
        logIn(driver, "ana.rivas@cafeporto.example", "wrong");
        // The wrong-password answer comes back asynchronously, so the error is polled for, and it
        // must appear on the password layout.
        assertTrue(driver.waitUntil(() -> "Wrong email or password".equals(String.valueOf(passwordError()))));
        assertEquals(R.id.nav_login, driver.nav().getCurrentDestination().getId());
        // Either of the two greeting texts counts, so the check holds whichever one the poster
        // shows.
        assertTrue(driver.waitUntil(() -> driver.screen().contains("Benvido") || driver.screen().contains("Bienvenido")));
    }
}
