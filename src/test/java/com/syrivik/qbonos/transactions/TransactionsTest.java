package com.syrivik.qbonos.transactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import takephoto.PhotoViewModel;

import java.io.File;
import java.nio.file.Files;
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
        assertTrue(driver.waitUntil(() -> rows().size() == 4));
        assertTrue(texts(rows().get(1)).toString(), texts(rows().get(1)).contains("Devolución"));
        row("Xantar").performClick();
        assertTrue(driver.waitForDestination(R.id.nav_transaction_detail));
        assertTrue(driver.waitUntil(() -> driver.screen().contains("No ticket image")));
        assertTrue(driver.screen().contains("Xantar"));
    }

    @Test
    public void aDateRangeShowsOnlyItsTransactionsAndTheirTotals() {
        openNested(R.id.navigation_transactions);
        assertTrue(driver.waitUntil(() -> rows().size() == 4));
        assertTrue(driver.screen().containsAll(List.of("3,000", "600", "6,000", "All dates")));
        assertTrue(driver.waitUntil(() -> driver.screen().contains("Xunta o ticket de cada venda.")));

        ArrayList<View> filter = new ArrayList<>();
        driver.activity.getWindow().getDecorView().findViewsWithText(filter, "Filter by dates", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        filter.get(0).performClick();
        AppDriver.idle();
        MaterialDatePicker<?> picker = find(driver.activity.getSupportFragmentManager(), MaterialDatePicker.class);
        View sheet = picker.requireDialog().getWindow().getDecorView();
        sheet.findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
        AppDriver.idle();
        ((TextInputLayout) sheet.findViewById(com.google.android.material.R.id.mtrl_picker_text_input_range_start)).getEditText().setText("4/15/2024");
        ((TextInputLayout) sheet.findViewById(com.google.android.material.R.id.mtrl_picker_text_input_range_end)).getEditText().setText("6/30/2024");
        AppDriver.idle();
        sheet.findViewById(com.google.android.material.R.id.confirm_button).performClick();

        assertTrue(driver.waitUntil(() -> rows().size() == 3));
        assertTrue(row("Almorzo") == null);
        List<String> screen = driver.screen();
        assertTrue(screen.toString(), screen.containsAll(List.of("2,400", "600", "4,800", "Clear dates")));
        row("Xantar").performClick();
        assertTrue(driver.waitForDestination(R.id.nav_transaction_detail));
    }

    @Test
    public void deletingTheTicketImageLeavesTheEmptyViewAndTheServerWithoutIt() throws Exception {
        openLastTransactions();
        assertTrue(driver.waitUntil(() -> row("Almorzo") != null));
        row("Almorzo").performClick();
        assertTrue(driver.waitForDestination(R.id.nav_transaction_detail));
        ArrayList<View> delete = new ArrayList<>();
        assertTrue(driver.waitUntil(() -> {
            delete.clear();
            driver.activity.getWindow().getDecorView().findViewsWithText(delete, "Delete", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return !delete.isEmpty() && delete.get(0).isShown();
        }));
        assertTrue(!driver.screen().contains("No ticket image"));
        delete.get(0).performClick();
        AppDriver.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(driver.waitUntil(() -> driver.screen().contains("No ticket image")));
        JsonObject stored = driver.call("GET", "merchants/1/transactions/1001", null).getAsJsonObject();
        assertTrue(stored.toString(), stored.get("imageUrl") == null || stored.get("imageUrl").isJsonNull());
    }

    @Test
    public void aPhotoBroughtBackForTheTicketIsAttached() throws Exception {
        driver.launch();
        File photo = File.createTempFile("ticket", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        new ViewModelProvider(driver.activity).get(PhotoViewModel.class).filePath = photo.getPath();
        Bundle args = new Bundle();
        args.putString("TRANSACTION", "{\"transactionId\":1002,\"merchantId\":1,\"type\":\"SALE\"}");
        driver.nav().navigate(R.id.nav_transaction_detail, args);
        assertTrue(driver.waitUntil(() -> driver.screen().contains("File added")));
        assertTrue(driver.call("GET", "merchants/1/transactions/1002", null).get("imageUrl").getAsString().endsWith(".jpg"));
    }

    /** A page of the main screen, as its drawer opens it. */
    private void openNested(int page) {
        driver.launch();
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
        if (list instanceof RecyclerView && list.isShown()) {
            for (int i = 0; i < ((RecyclerView) list).getChildCount(); i++) {
                rows.add(((RecyclerView) list).getChildAt(i));
            }
        }
        return rows;
    }

    private View row(String text) {
        for (View row : rows()) {
            if (texts(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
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
