/*
 * Static helpers for the app: parseProtocol maps a protocol string to an OkHttp Protocol,
 * copyUriToFile copies the content behind a content URI into a local file, and getApp returns the
 * application singleton. The methods share no state.
 */
package app.core;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.syrivik.qbonos.app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.sheet.NullChecks;

import kotlin.io.CloseableKt;

import okhttp3.Protocol;

public final class AppSupport {
    public static final AppSupport INSTANCE = new AppSupport();
    public static AppSupport current = null;

    /**
     * Matching is exact and case-sensitive against six strings, so "HTTP/1.1" or "h3" fall through
     * to the exception.
     */
    public static Protocol parseProtocol(String error) throws IOException {
        Protocol protocol;
        if (NullChecks.areEqual(error, "http/1.0")) {
            protocol = Protocol.HTTP_1_0;
        } else if (NullChecks.areEqual(error, "http/1.1")) {
            protocol = Protocol.HTTP_1_1;
        } else if (NullChecks.areEqual(error, "h2_prior_knowledge")) {
            protocol = Protocol.H2_PRIOR_KNOWLEDGE;
        } else if (NullChecks.areEqual(error, "h2")) {
            protocol = Protocol.HTTP_2;
        } else if (NullChecks.areEqual(error, "spdy/3.1")) {
            protocol = Protocol.SPDY_3;
        } else if (NullChecks.areEqual(error, "quic")) {
            protocol = Protocol.QUIC;
        } else {
            // For example, "h3" throws an IOException with the message "Unexpected protocol: h3".
            throw new IOException("Unexpected protocol: ".concat(error));
        }
        return protocol;
    }

    // Copies the content behind the uri into a file named after its display name inside the target directory.
    public static File copyUriToFile(ContentResolver resolver, Uri uri, File targetDirectory) {
        File file;
        try {
            // Queries every column of the URI; if the resolver returns no cursor, the method
            // returns null and writes no file.
            Cursor cursor = resolver.query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    int columnIndex = cursor.getColumnIndex("_display_name");
                    cursor.moveToFirst();
                    // Only the last path segment is used, so the name cannot point outside the target directory
                    File tempFile = new File(targetDirectory, new File(cursor.getString(columnIndex)).getName());
                    // Creating the stream makes the file, or empties an existing file with the
                    // same name, before any bytes are copied.
                    OutputStream outputStream = new FileOutputStream(tempFile);
                    try {
                        InputStream inputStream = resolver.openInputStream(uri);
                        // If the resolver gives no input stream, the file stays empty but is still
                        // returned.
                        if (inputStream != null) {
                            try {
                                byte[] buffer = new byte[8192];
                                // Copies in chunks of up to 8192 bytes until read returns -1, so
                                // 20000 bytes arrive as writes of 8192, 8192 and 3616.
                                for (int bytesRead = inputStream.read(buffer); bytesRead >= 0; bytesRead = inputStream.read(buffer)) {
                                    outputStream.write(buffer, 0, bytesRead);
                                }
                            } finally {
                                inputStream.close();
                            }
                        }
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } catch (Throwable th2) {
                            // closeFinally closes the output stream and keeps th as the primary
                            // exception, so a failure while closing does not hide the copy error.
                            CloseableKt.closeFinally(outputStream, th);
                            throw th2;
                        }
                    }
                    CloseableKt.closeFinally(outputStream, null);
                    cursor.close();
                    file = tempFile;
                } catch (Throwable th3) {
                    CloseableKt.closeFinally(cursor, th3);
                    throw th3;
                }
                CloseableKt.closeFinally(cursor, null);
            } else {
                file = null;
            }
            return file;
        } catch (Throwable th4) {
            // Any checked exception from the query or the copy, such as an IOException, escapes as
            // is even though the method declares none.
            throw sneakyRethrow(th4);
        }
    }

    /**
     * Returns App.instance when it is set; otherwise the NullChecks helper is called, and the
     * throw null after it raises a NullPointerException if that helper ever returns.
     */
    public static App getApp() {
        App app = App.instance;
        if (app != null) {
            return app;
        }
        NullChecks.throwUninitializedPropertyAccessException("instance");
        throw null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // Generic types are erased, so this cast is never checked at runtime and the original
        // throwable is thrown unchanged.
        throw (T) thrown;
    }
}
