package app.core;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.google.firebase.components.ComponentRegistrar;
import com.syrivik.qbonos.app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;

import o7.b_2;
import o7.g_2;
import r8.d_2;
import s5.h9_2;
import ub.Protocol;
import y8.ComponentContainerProvider;

public final class AppSupport implements MapProvider, g_2, ComponentContainerProvider {
    public static final AppSupport INSTANCE = new AppSupport();
    public static AppSupport current = null;

    /**
     * Maps a protocol identifier to its Protocol constant. Any string outside the six listed
     * values throws IOException with the value appended to the message.
     */
    public static Protocol parseProtocol(String error) throws IOException {
        Protocol protocol;
        if (x6.b_2.c(error, "http/1.0")) {
            protocol = Protocol.HTTP_1_0;
        } else if (x6.b_2.c(error, "http/1.1")) {
            protocol = Protocol.HTTP_1_1;
        } else if (x6.b_2.c(error, "h2_prior_knowledge")) {
            protocol = Protocol.H2_PRIOR_KNOWLEDGE;
        } else if (x6.b_2.c(error, "h2")) {
            protocol = Protocol.HTTP_2;
        } else if (x6.b_2.c(error, "spdy/3.1")) {
            protocol = Protocol.SPDY_3;
        } else if (x6.b_2.c(error, "quic")) {
            protocol = Protocol.QUIC;
        } else {
            throw new IOException("Unexpected protocol: ".concat(error));
        }
        return protocol;
    }

    // Copies the content behind the uri into a file named after its display name inside the target directory.
    public static File copyUriToFile(ContentResolver resolver, Uri uri, File targetDirectory) {
        File file;
        try {
            Cursor cursor = resolver.query(uri, null, null, null, null);
            // A null cursor returns null and creates no file.
            if (cursor != null) {
                try {
                    int columnIndex = cursor.getColumnIndex("_display_name");
                    cursor.moveToFirst();
                    // Only the last path segment is used, so the name cannot point outside the target directory
                    File tempFile = new File(targetDirectory, new File(cursor.getString(columnIndex)).getName());
                    // An existing file with the same name in the target directory is truncated and
                    // overwritten.
                    OutputStream outputStream = new FileOutputStream(tempFile);
                    try {
                        InputStream inputStream = resolver.openInputStream(uri);
                        // If no input stream is available, the empty file created above is still
                        // returned.
                        if (inputStream != null) {
                            byte[] buffer = new byte[8192];
                            // read returns -1 at end of stream. Only bytesRead bytes are written
                            // because the last chunk can be shorter than the buffer.
                            for (int bytesRead = inputStream.read(buffer); bytesRead >= 0; bytesRead = inputStream.read(buffer)) {
                                outputStream.write(buffer, 0, bytesRead);
                            }
                        }
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } catch (Throwable th2) {
                            h9_2.a(outputStream, th);
                            throw th2;
                        }
                    }
                    h9_2.a(outputStream, null);
                    cursor.close();
                    file = tempFile;
                } catch (Throwable th3) {
                    h9_2.a(cursor, th3);
                    throw th3;
                }
                h9_2.a(cursor, null);
            } else {
                file = null;
            }
            return file;
        } catch (Throwable th4) {
            // Any failure, including a checked IOException, reaches the caller as the same
            // throwable without being wrapped.
            throw sneakyRethrow(th4);
        }
    }

    /**
     * Never returns null. When App.instance is unset, this throws instead.
     */
    public static App getApp() {
        App app = App.instance;
        if (app != null) {
            return app;
        }
        x6.b_2.v("instance");
        throw null;
    }

    @Override
    public Object createMap() {
        // The map is sorted by the keys' natural order and is safe for concurrent use. It rejects
        // null keys.
        return new ConcurrentSkipListMap();
    }

    @Override
    public List a(ComponentRegistrar componentRegistrar) {
        List<b_2> components = (List<b_2>) componentRegistrar.getComponents();
        ArrayList arrayList = new ArrayList();
        for (b_2 componentDefinition : components) {
            String str = componentDefinition.a;
            if (str != null) {
                componentDefinition = new b_2(str, componentDefinition.b, componentDefinition.c, componentDefinition.d, componentDefinition.e, new d_2(1, componentDefinition, str), componentDefinition.g);
            }
            arrayList.add(componentDefinition);
        }
        return arrayList;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked throwable escapes unwrapped. The
        // declared return type lets callers write throw sneakyRethrow(...) to end the path.
        throw (T) thrown;
    }
}
