/*
 * Checks the main shell after login: choosing a branch from the list, the automatic choice when an
 * account has a single branch, the drawer header showing the choice, and logging out. The chosen
 * merchant and branch are read back from the LOCALBONOS shared preferences. Logout is checked
 * through the restart intent Robolectric records, then by relaunching. pickSecondBranch is the
 * shared path for the two-branch account.
 */
package com.syrivik.qbonos.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.AppDriver;
import com.syrivik.qbonos.MainActivity;
import com.syrivik.qbonos.login.LoginTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A two-branch merchant picks a branch, main shows it, then logs out. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
    }

    private void pickSecondBranch() {
        LoginTest.logIn(driver, "xose.lema@tendasrias.example", "rias2024");
        assertTrue(driver.waitForDestination(R.id.nav_select_branch));
        RecyclerView list = driver.activity.findViewById(R.id.branches_list);
        // The RecyclerView is polled until both branch rows are laid out; clicking child 1 earlier
        // would find no view. Child 1 is the second row on screen, and the next test expects its
        // branch name to start the header text.
        assertTrue(driver.waitUntil(() -> list.getChildCount() == 2));
        list.getChildAt(1).performClick();
        AppDriver.idle();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void aTappedBranchIsStoredAndShownInTheDrawerHeader() {
        pickSecondBranch();
        assertEquals(R.id.nav_main, driver.nav().getCurrentDestination().getId());
        View header = ((NavigationView) driver.activity.findViewById(R.id.nav_view)).getHeaderView(0);
        TextView branch = header.findViewById(R.id.branch);
        // The header is filled asynchronously, so it is polled, and only the start of the text is
        // fixed, leaving whatever follows the dash free.
        assertTrue(driver.waitUntil(() -> branch.getText().toString().startsWith("Tendas Rías Cangas - ")));
        assertEquals("Tendas Rías", ((TextView) header.findViewById(R.id.title)).getText().toString());
        SharedPreferences prefs = driver.activity.getSharedPreferences("LOCALBONOS", Context.MODE_PRIVATE);
        assertTrue(prefs.getString("branch", "").contains("Tendas Rías Cangas"));
        ((NavigationView) driver.activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_select_branch, 0);
        assertTrue(driver.waitForDestination(R.id.nav_select_branch));
    }

    @Test
    public void aSingleBranchIsChosenAtOnce() {
        LoginTest.logIn(driver, "ana.rivas@cafeporto.example", "porto2024");
        // With only one branch, login skips the selection screen and goes straight to main, yet
        // that branch is still stored.
        assertTrue(driver.waitForDestination(R.id.nav_main));
        SharedPreferences prefs = driver.activity.getSharedPreferences("LOCALBONOS", Context.MODE_PRIVATE);
        assertTrue(prefs.getString("branch", "").contains("Café do Porto"));
    }

    @Test
    public void logOutClearsTheFlagsAndRestartsAtWelcome() {
        pickSecondBranch();
        NavigationView nav = driver.activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        AppDriver.idle();
        SharedPreferences prefs = driver.activity.getSharedPreferences("LOCALBONOS", Context.MODE_PRIVATE);
        // logged_in is read with a default of true, so this passes only if logout wrote false
        // rather than merely removing the key. merchant and branch default to null, so removing
        // them is enough.
        assertFalse(prefs.getBoolean("logged_in", true));
        assertNull(prefs.getString("merchant", null));
        assertNull(prefs.getString("branch", null));
        // Logout restarts MainActivity instead of navigating in place, and the test reads that
        // intent from the shadow. The bit mask lets other flags sit alongside
        // FLAG_ACTIVITY_CLEAR_TASK.
        Intent restart = shadowOf(driver.activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // A fresh launch after the cleared preferences must land on the welcome screen, not on
        // main.
        driver.launch();
        assertTrue(driver.waitForDestination(R.id.nav_initial));
    }
}
