/*
 * Covers the transaction list and detail screens for merchant 1. It checks the recent list inside
 * main, the date-filtered list with its totals, and deleting and attaching a ticket image on
 * transaction 1001. The screens are read through helpers that collect the shown rows of the list
 * RecyclerView and the visible texts inside each row. Server state is checked with driver.call on
 * the transaction endpoints. The list tests open pages of the nested graph inside main, while the
 * ticket test goes through the top-level graph's last transactions screen.
 */
package com.syrivik.qbonos.transactions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.AppDriver;
import com.syrivik.qbonos.files.FilesTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/** Merchant 1 (Café do Porto) has four transactions in the stand-in; 1001 has a ticket image. */
@RunWith(RobolectricTestRunner.class)
public class TransactionsTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        driver.logIn("ana.rivas@cafeporto.example", "porto2024");
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void lastTransactionsListsThemAndARowOpensItsDetail() {
        openNested(R.id.navigation_home);
        // openNested does not wait, so the row count is polled. Row 1 is the second row on screen
        // and must carry the Devolución text; the failure message prints that row's texts.
        assertTrue(driver.waitUntil(() -> rows().size() == 4));
        assertTrue(texts(rows().get(1)).toString(), texts(rows().get(1)).contains("Devolución"));
        row("Xantar").performClick();
        assertTrue(driver.waitForDestination(R.id.nav_transaction_detail));
        // This transaction has no image, so the placeholder text appears once its detail has
        // loaded.
        assertTrue(driver.waitUntil(() -> driver.screen().contains("No ticket image")));
        assertTrue(driver.screen().contains("Xantar"));
    }

    @Test
    public void aDateRangeShowsOnlyItsTransactionsAndTheirTotals() {
        openNested(R.id.navigation_transactions);
        assertTrue(driver.waitUntil(() -> rows().size() == 4));
        // Unfiltered, the screen shows the totals 30, 6 and 60 with the All dates label. The
        // poster line is polled separately because it can arrive later.
        assertTrue(driver.screen().containsAll(List.of("30", "6", "60", "All dates")));
        assertTrue(driver.waitUntil(() -> driver.screen().contains("Xunta o ticket de cada venda.")));

        ArrayList<View> filter = new ArrayList<>();
        // FIND_VIEWS_WITH_CONTENT_DESCRIPTION matches the content description, not the visible
        // text, and the first view found is taken as the filter button.
        driver.activity.getWindow().getDecorView().findViewsWithText(filter, "Filter by dates", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        filter.get(0).performClick();
        AppDriver.idle();
        // The picker may be added under a child fragment manager rather than the activity's, so
        // find searches the whole fragment tree.
        MaterialDatePicker<?> picker = find(driver.activity.getSupportFragmentManager(), MaterialDatePicker.class);
        View sheet = picker.requireDialog().getWindow().getDecorView();
        // The header toggle switches the picker to text input, so the range can be typed instead
        // of tapped through the calendar.
        sheet.findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
        AppDriver.idle();
        ((TextInputLayout) sheet.findViewById(com.google.android.material.R.id.mtrl_picker_text_input_range_start)).getEditText().setText("4/15/2024");
        ((TextInputLayout) sheet.findViewById(com.google.android.material.R.id.mtrl_picker_text_input_range_end)).getEditText().setText("6/30/2024");
        // Idling lets the picker parse both typed ends of the range before confirm reads them.
        AppDriver.idle();
        sheet.findViewById(com.google.android.material.R.id.confirm_button).performClick();

        assertTrue(driver.waitUntil(() -> rows().size() == 3));
        // The range leaves three rows, and the Almorzo transaction falls outside it.
        assertTrue(row("Almorzo") == null);
        List<String> screen = driver.screen();
        // The first total drops from 30 to 24 and the third from 60 to 48, the middle one stays 6,
        // and the label becomes Clear dates. The failure message prints the whole screen.
        assertTrue(screen.toString(), screen.containsAll(List.of("24", "6", "48", "Clear dates")));
        row("Xantar").performClick();
        assertTrue(driver.waitForDestination(R.id.nav_transaction_detail));
    }

    @Test
    public void theTicketIsDeletedAndAttachedTwiceWithTheIconsFollowingIt() throws Exception {
        openLastTransactions();
        assertTrue(driver.waitUntil(() -> row("Almorzo") != null));
        row("Almorzo").performClick();
        assertTrue(driver.waitForDestination(R.id.nav_transaction_detail));
        assertTrue(driver.waitUntil(() -> deleteShown() && shown("Take photo")));
        // Registers the test content provider under the authority used by the picked URIs below,
        // so the app can open them.
        Robolectric.setupContentProvider(FilesTest.PickedFiles.class, "picked.files");
        // Holds the image URL from before the first round; each attach must replace it with a
        // different one.
        String attached = imageUrl();
        // Two rounds show that delete and attach keep working after an attach made on the same
        // detail screen.
        for (int pick = 1; pick <= 2; pick++) {
            driver.activity.findViewById(R.id.delete_ticket).performClick();
            AppDriver.idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(driver.waitUntil(() -> driver.screen().contains("No ticket image")));
            // The delete icon and the Take photo action both hide along with the image, and the
            // server reports no imageUrl.
            assertFalse(deleteShown() || shown("Take photo"));
            assertNull(imageUrl());

            driver.find("Add ticket image").performClick();
            AppDriver.idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.files).performClick();
            AppDriver.idle();
            // Each round uses its own URI, whose content is a single byte equal to the round
            // number, so the two uploads differ in content as well.
            Uri picked = Uri.parse("content://picked.files/" + pick);
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                    .registerInputStream(picked, new ByteArrayInputStream(new byte[] {(byte) pick}));
            // Robolectric starts no other app, so the picker request the app started is answered
            // by hand with RESULT_OK and the picked URI.
            Intent request = shadowOf(driver.activity).getNextStartedActivityForResult().intent;
            shadowOf(driver.activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
            assertTrue(driver.waitUntil(() -> deleteShown() && shown("Take photo")));
            assertNotEquals(attached, imageUrl());   // each attach reaches the stand-in with its own file
            attached = imageUrl();
            assertNotNull(attached);
        }
    }

    private String imageUrl() throws Exception {
        JsonElement url = driver.call("GET", "merchants/1/transactions/1001", null).get("imageUrl");
        // With no image the field is JSON null, and getAsString on JsonNull throws, so it is
        // mapped to a Java null.
        return url.isJsonNull() ? null : url.getAsString();
    }

    private boolean shown(String text) {
        return driver.find(text) != null && driver.find(text).isShown();
    }

    private boolean deleteShown() {
        return driver.activity.findViewById(R.id.delete_ticket) != null && driver.activity.findViewById(R.id.delete_ticket).isShown();
    }

    /** A page of the main screen, as its drawer opens it. */
    private void openNested(int page) {
        driver.launch();
        // Uses the nested NavHost's controller, not driver.nav(), because these pages belong to
        // the graph inside main. The call returns without waiting for the page.
        Navigation.findNavController(driver.activity, R.id.nav_nested_fragment).navigate(page);
    }

    /** From the start screen to the main graph's last transactions (as after a payment). */
    private void openLastTransactions() {
        driver.launch();
        driver.nav().navigate(R.id.nav_last_transactions);
        AppDriver.idle();
    }

    private List<View> rows() {
        List<View> rows = new ArrayList<>();
        View list = driver.activity.findViewById(R.id.list);
        // Only a shown RecyclerView counts, so a list on a screen covered by another gives no
        // rows. Its children are the laid-out rows, not every item in the adapter.
        if (list instanceof RecyclerView && list.isShown()) {
            for (int i = 0; i < ((RecyclerView) list).getChildCount(); i++) {
                rows.add(((RecyclerView) list).getChildAt(i));
            }
        }
        return rows;
    }

    private View row(String text) {
        for (View row : rows()) {
            // Compares whole texts, not substrings, and returns the first row that contains the
            // text, or null when none does.
            if (texts(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only VISIBLE text views are collected, but the recursion below descends into every
        // ViewGroup whatever its visibility.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static <T> T find(FragmentManager manager, Class<T> type) {
        // Depth-first: each fragment is tested first, then its child fragments, and the first
        // match is returned, or null when there is none.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
