/*
 * Drives the documents page nested in the main screen against BackendStandIn with two merchants.
 * The first test cancels the system file picker and then answers it with a PDF served by the
 * PickedFiles provider, uploads it, and checks both the list and the backend. The second opens the
 * one stored document, confirms its deletion in a dialog, and checks both again. Each test creates
 * its own driver in openDocuments, which tearDown then stops.
 */
package com.syrivik.qbonos.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/** The documents pages against the stand-in: merchant 3 has no files, merchant 1 has one. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {
    private AppDriver driver;

    /** The system picker's side: one picked PDF behind a content Uri. */
    public static class PickedFiles extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every query gets one row whose _display_name is "contract.pdf", whatever the Uri or
         * projection, so the app shows that name for the picked file.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {"_display_name"});
            c.addRow(new Object[] {"contract.pdf"});
            return c;
        }
        /**
         * Reports a PDF MIME type for any Uri. The write methods change nothing.
         */
        @Override public String getType(Uri u) { return "application/pdf"; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void aPickedFileBecomesADocumentTheListShows() throws Exception {
        openDocuments("iria.vilar@teatrolalin.example", "lalin2024");
        // This merchant starts with no documents, which the page shows as the empty message.
        assertTrue(driver.waitUntil(() -> driver.screen().contains("No documents yet")));

        pickFrom();   // closing the picker without a file leaves the list as it was
        // pickFrom started a GET_CONTENT request, and the cancel answers that request.
        Intent cancelled = shadowOf(driver.activity).getNextStartedActivityForResult().intent;
        // RESULT_CANCELED with no data must leave the screen on main and the list empty.
        shadowOf(driver.activity).receiveResult(cancelled, Activity.RESULT_CANCELED, null);
        AppDriver.idle();
        assertEquals(R.id.nav_main, driver.nav().getCurrentDestination().getId());
        assertTrue(driver.screen().contains("No documents yet"));

        pickFrom();
        boolean[] closed = {false};
        Uri picked = Uri.parse("content://picked.files/1");
        // The provider and the stream are registered before the result is delivered, because
        // reading the result queries the provider for the name and opens the stream.
        Robolectric.setupContentProvider(PickedFiles.class, "picked.files");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picked, new ByteArrayInputStream("%PDF-1.4 test".getBytes(StandardCharsets.US_ASCII)) {
                    // close only records the call, so the test can check that the app closed the
                    // stream after reading it.
                    @Override public void close() { closed[0] = true; }
                });
        Intent request = shadowOf(driver.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        // The result carries the content Uri as its data, as a picker answer would.
        shadowOf(driver.activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));

        assertTrue(driver.waitForDestination(R.id.nav_add_file));
        assertTrue(driver.waitUntil(() -> driver.screen().contains("contract.pdf")));
        // The display name is on screen by now, so the copy has finished and the stream must
        // already be closed.
        assertTrue(closed[0]);   // the picked file's stream is closed once copied
        driver.activity.findViewById(R.id.uploadButton).performClick();

        assertTrue(driver.waitForDestination(R.id.nav_main));
        assertTrue(driver.waitUntil(() -> driver.screen().contains("contract.pdf")));
        // The backend is checked as well as the screen: the uploaded file's description is the
        // display name.
        assertEquals("contract.pdf", driver.call("GET", "merchants/3", null).getAsJsonArray("files").get(0)
                .getAsJsonObject().get("description").getAsString());
    }

    @Test
    public void deletingADocumentRemovesIt() throws Exception {
        openDocuments("ana.rivas@cafeporto.example", "porto2024");
        assertTrue(driver.waitUntil(() -> driver.screen().contains("Licenza de apertura")));

        // The list's first row is opened through its first child, which receives the click.
        View list = driver.activity.findViewById(R.id.list);
        ((android.view.ViewGroup) ((android.view.ViewGroup) list).getChildAt(0)).getChildAt(0).performClick();
        assertTrue(driver.waitForDestination(R.id.nav_file_detail));
        assertTrue(driver.screen().contains("Licenza de apertura"));

        java.util.ArrayList<View> delete = new java.util.ArrayList<>();
        // The delete control has no text, so it is found by its content description.
        driver.activity.getWindow().getDecorView().findViewsWithText(delete, "Delete document", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        delete.get(0).performClick();
        // The confirmation dialog is shown through the looper, and its positive button performs
        // the deletion.
        AppDriver.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(driver.waitForDestination(R.id.nav_main));
        assertTrue(driver.waitUntil(() -> driver.screen().contains("No documents yet")));
        // After deletion the backend reports no files for this merchant.
        assertEquals(0, driver.call("GET", "merchants/1", null).getAsJsonArray("files").size());
    }

    /** Add → Files in the image source dialog. */
    private void pickFrom() {
        // actionButton opens the source choice dialog. The files option in that dialog then starts
        // the picker request read by the caller.
        driver.activity.findViewById(R.id.actionButton).performClick();
        AppDriver.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.files).performClick();
        AppDriver.idle();
    }

    /** Logged in with a branch chosen, then Documents in the main screen's nested pages. */
    private void openDocuments(String user, String password) throws Exception {
        // The session is stored before launch, so the app opens on main. The driver is created
        // here, and tearDown stops it.
        driver = new AppDriver();
        driver.logIn(user, password);
        driver.launch();
        assertTrue(driver.waitForDestination(R.id.nav_main));
        // The documents page is navigated on the nested controller inside main, not on the
        // activity's main controller.
        Navigation.findNavController(driver.activity, R.id.nav_nested_fragment).navigate(R.id.nav_documents);
        AppDriver.idle();
    }
}
