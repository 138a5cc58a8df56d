/*
 * STAND-IN (part of the camera device stand-in, see CameraDeviceStandIn): the picture the stand-in
 * camera "sees". A setting names the image file: system property qbonos.camera.picture (the pom
 * passes it to the tests; default stubs/camera/pictures/qr-QB-HOST-0001.png, a QR of the backend
 * stand-in's card QB-HOST-0001). It is read again for every frame, so it can be changed while the
 * app runs.
 */
package camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Every frame and capture shows this one still picture, and the same decoded Bitmap is handed out
 * until the file's path or modification time changes, where a live camera's scene changes from
 * frame to frame.
 */
public final class CameraPicture {
    public static final String PROPERTY = "qbonos.camera.picture";
    public static final String DEFAULT = "stubs/camera/pictures/qr-QB-HOST-0001.png";

    private static String cachedKey;
    private static Bitmap cachedBitmap;

    private CameraPicture() {
    }

    public static File file() {
        String p = System.getProperty(PROPERTY);
        File f = new File(p == null || p.isEmpty() ? DEFAULT : p);
        if (!f.isFile()) {
            throw new IllegalStateException(PROPERTY + " is not a file: " + f.getAbsolutePath());
        }
        return f;
    }

    /** The picture decoded with BitmapFactory (real pixels under Robolectric); decoded again when the file changes. */
    public static synchronized Bitmap bitmap() {
        File f = file();
        String key = f.getAbsolutePath() + "@" + f.lastModified();
        if (!key.equals(cachedKey)) {
            Bitmap b = BitmapFactory.decodeFile(f.getPath());
            if (b == null) {
                throw new IllegalStateException("cannot decode " + f);
            }
            cachedBitmap = b;
            cachedKey = key;
        }
        return cachedBitmap;
    }
}
