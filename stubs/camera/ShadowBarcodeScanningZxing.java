/*
 * STAND-IN for ML Kit's barcode scanner: ML Kit's bundled scanner runs native code
 * (libbarhopper_v3.so, an Android library) that cannot load on the JVM, so process() never
 * completes there. This Robolectric shadow of BarcodeScanning makes getClient(...) return a
 * scanner that hands the decoding to ZXing (QRCodeReader on the InputImage's bitmap pixels) and
 * answers ML Kit Barcode objects, so the app's ML Kit calls and listeners stay real.
 */
package camera;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;
import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BarcodeScanning.class)
public class ShadowBarcodeScanningZxing {
    @Implementation
    protected static BarcodeScanner getClient(BarcodeScannerOptions options) { return new ZxingScanner(); }

    @Implementation
    protected static BarcodeScanner getClient() { return new ZxingScanner(); }

    static final class ZxingScanner implements BarcodeScanner {
        @Override public Task<List<Barcode>> process(InputImage image) {
            Bitmap bmp = image.getBitmapInternal();
            if (bmp == null) return Tasks.forException(new UnsupportedOperationException("stand-in handles InputImage.fromBitmap only"));
            return Tasks.forResult(decode(bmp));
        }
        /**
         * The rotation is ignored, so the bitmap is decoded as it lies, where ML Kit would apply
         * the rotation first.
         */
        @Override public Task<List<Barcode>> process(Bitmap bitmap, int rotation) { return Tasks.forResult(decode(bitmap)); }
        @Override public Task<List<Barcode>> process(MlImage image) { throw new UnsupportedOperationException(); }
        @Override public Task<List<Barcode>> process(Image image, int rotation) { throw new UnsupportedOperationException(); }
        @Override public Task<List<Barcode>> process(Image image, int rotation, android.graphics.Matrix m) { throw new UnsupportedOperationException(); }
        @Override public Task<List<Barcode>> process(ByteBuffer b, int w, int h, int rotation, int format) { throw new UnsupportedOperationException(); }
        @Override public int getDetectorType() { return TYPE_BARCODE_SCANNING; }
        @Override public Feature[] getOptionalFeatures() { return new Feature[0]; }
        @Override public void close() {}

        static List<Barcode> decode(Bitmap bmp) {
            int w = bmp.getWidth(), h = bmp.getHeight();
            int[] px = new int[w * h];
            bmp.getPixels(px, 0, w, 0, 0, w, h);
            try {
                Result r = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px))));
                List<Barcode> out = new ArrayList<>();
                out.add(new Barcode(new Source(r.getText())));
                return out;
            } catch (NotFoundException e) {
                // Any decoding failure gives an empty list in a successful task, so a bitmap scan
                // never yields a failed task here; at most one code is reported, even when the
                // picture holds several.
                return Collections.emptyList();
            } catch (Exception e) {
                return Collections.emptyList();
            }
        }
    }

    static final class Source implements BarcodeSource {
        private final String raw;
        Source(String raw) { this.raw = raw; }
        @Override public int getFormat() { return Barcode.FORMAT_QR_CODE; }
        /**
         * The value type is always TYPE_TEXT, and the box and corner points are null, whereas ML
         * Kit classifies content such as links as TYPE_URL and gives a detected code's position.
         */
        @Override public int getValueType() { return Barcode.TYPE_TEXT; }
        @Override public Rect getBoundingBox() { return null; }
        @Override public Barcode.CalendarEvent getCalendarEvent() { return null; }
        @Override public Barcode.ContactInfo getContactInfo() { return null; }
        @Override public Barcode.DriverLicense getDriverLicense() { return null; }
        @Override public Barcode.Email getEmail() { return null; }
        @Override public Barcode.GeoPoint getGeoPoint() { return null; }
        @Override public Barcode.Phone getPhone() { return null; }
        @Override public Barcode.Sms getSms() { return null; }
        @Override public Barcode.UrlBookmark getUrl() { return null; }
        @Override public Barcode.WiFi getWifi() { return null; }
        @Override public String getDisplayValue() { return raw; }
        @Override public String getRawValue() { return raw; }
        @Override public byte[] getRawBytes() { return raw.getBytes(java.nio.charset.StandardCharsets.UTF_8); }
        @Override public Point[] getCornerPoints() { return null; }
    }
}
