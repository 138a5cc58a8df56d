/*
 * Throttles CameraX analysis frames to at most one per second and converts each accepted
 * YUV_420_888 frame into an NV21 byte array. It then JPEG-encodes and decodes that array into a
 * Bitmap, rotates it upright and hands it to ML Kit for QR-only scanning. The conversion takes a
 * fast bulk-copy path when the U and V planes already overlap in NV21 order, and otherwise copies
 * each plane through PlaneCopier. Scan successes go to a DelegatingListener built on this analyzer
 * and failures go to a QrResultConverter, both on the main thread.
 */
package app.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import android.util.Log;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import kotlin.jvm.functions.Function1;
import app.qr.QrResultConverter;
import app.sheet.NullChecks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import imaging.PlaneCopier;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import listeners.DelegatingListener;

public final class BarcodeAnalyzer implements ImageAnalysis.Analyzer {
    /**
     * Wall-clock millis of the last analyzed frame; starting at 0 lets the very first frame pass
     * the throttle.
     */
    public long lastAnalysisTime;
    public final Function1 callback;

    public BarcodeAnalyzer(Context context, ScannerResultHandler resultHandler) {
        this.callback = resultHandler;
    }

    public final void clear() {}

    @Override
    public final void analyze(ImageProxy frame) {
        long currentTime = System.currentTimeMillis();
        // Analyze at most one frame per second
        if (currentTime - lastAnalysisTime >= TimeUnit.SECONDS.toMillis(1L)) {
            int width = frame.getWidth();
            int height = frame.getHeight();
            int rotationDegrees = frame.getImageInfo().getRotationDegrees();
            Image mediaImage = frame.getImage();
            NullChecks.checkNotNull(mediaImage);
            Image.Plane[] planes = mediaImage.getPlanes();
            NullChecks.checkValue("image.image!!.planes", planes);

            int frameWidth = frame.getWidth();
            int frameHeight = frame.getHeight();
            // Number of luma bytes, e.g. 640x480 gives 307200.
            int bSize = frameWidth * frameHeight;

            // luma plane followed by the interleaved chroma bytes
            byte[] out = new byte[bSize / 4 * 2 + bSize];

            ByteBuffer uBuffer = planes[1].getBuffer();
            NullChecks.checkValue("planes[1].buffer", uBuffer);
            ByteBuffer vBuffer = planes[2].getBuffer();
            NullChecks.checkValue("planes[2].buffer", vBuffer);

            // Saved so the probe below can be undone before the planes are actually read.
            int savedPosition = vBuffer.position();
            int savedLimit = uBuffer.limit();

            // If both planes view the same VUVU... memory, V advanced by one byte and U trimmed by
            // one byte cover the same bytes.
            vBuffer.position(savedPosition + 1);
            uBuffer.limit(savedLimit - 1);

            // the chroma planes already overlap in NV21 order when V shifted by one matches U
            int remaining = vBuffer.remaining();
            int chromaSize = bSize * 2 / 4;
            // For 640x480, chromaSize is 153600; an interleaved V plane holds 153599 bytes,
            // leaving 153598 after the shift, and compareTo returns 0 only when the remaining
            // bytes are identical.
            boolean isNv21 = remaining == chromaSize - 2 && vBuffer.compareTo(uBuffer) == 0;

            // Restores the original position and limit so the reads below start at the first
            // chroma byte.
            vBuffer.position(savedPosition);
            uBuffer.limit(savedLimit);

            if (isNv21) {
                planes[0].getBuffer().get(out, 0, bSize);
                ByteBuffer uBuffer2 = planes[1].getBuffer();
                NullChecks.checkValue("yuv420888planes[1].buffer", uBuffer2);
                ByteBuffer vBuffer2 = planes[2].getBuffer();
                NullChecks.checkValue("yuv420888planes[2].buffer", vBuffer2);

                // first V byte, then the rest of the interleaved chroma from the U plane
                vBuffer2.get(out, bSize, 1);
                // V buffer is V0 U0 V1 U1..., U buffer is U0 V1 U1...; writing V0 and then
                // chromaSize-1 bytes from U yields exactly chromaSize bytes in NV21 VU order.
                uBuffer2.get(out, bSize + 1, chromaSize - 1);
            } else {
                // Fallback for separate or padded planes: luma goes to offset 0 with step 1, V to
                // bSize and U to bSize+1 with step 2, giving VU pairs.
                PlaneCopier.copyPlane(planes[0], frameWidth, frameHeight, out, 0, 1);
                PlaneCopier.copyPlane(planes[1], frameWidth, frameHeight, out, bSize + 1, 2);
                PlaneCopier.copyPlane(planes[2], frameWidth, frameHeight, out, bSize, 2);
            }

            ByteBuffer wrappedBytes = ByteBuffer.wrap(out);
            NullChecks.checkValue("wrap(out)", wrappedBytes);
            // Rewinding makes limit() the full array length, so outputBuffer becomes a copy of all
            // of out.
            wrappedBytes.rewind();

            int bufferLength = wrappedBytes.limit();
            byte[] outputBuffer = new byte[bufferLength];
            wrappedBytes.get(outputBuffer, 0, bufferLength);

            Bitmap finalBitmap;
            try {
                // Uses the unrotated frame size; null strides mean rows are tightly packed,
                // matching how out was filled.
                YuvImage yuv = new YuvImage(outputBuffer, ImageFormat.NV21, width, height, null);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Whole-frame JPEG at quality 80, decoded straight back to a Bitmap.
                yuv.compressToJpeg(new Rect(0, 0, width, height), 80, stream);
                Bitmap bmp = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
                stream.close();

                NullChecks.checkValue("bmp", bmp);
                Matrix matrix = new Matrix();
                // Rotating by the frame's rotationDegrees (e.g. 90 in portrait) makes the bitmap
                // upright; the 1.0 scale keeps its size.
                matrix.postRotate(rotationDegrees);
                matrix.postScale(1.0F, 1.0F);
                finalBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                NullChecks.checkValue("createBitmap(bitmap, 0, \u2026map.height, matrix, true)", finalBitmap);
                // createBitmap can return the source itself when the matrix changes nothing
                // (rotation 0), so the source is recycled only when a new bitmap was made.
                if (!NullChecks.isSameInstance(finalBitmap, bmp)) {
                    bmp.recycle();
                }
            } catch (Exception e) {
                Log.e("VisionProcessorBase", "Error: " + e.getMessage());
                finalBitmap = null;
            }

            if (finalBitmap != null) {
                Log.d("image ", "imageReceived");
                // Rotation 0 because the bitmap was already rotated above.
                InputImage inputImage = InputImage.fromBitmap(finalBitmap, 0);

                scanBarcodes(inputImage);
            }

            lastAnalysisTime = currentTime;
        }
        // Closing releases the frame's buffers, which CameraX needs before it delivers further
        // frames; it runs for skipped frames too.
        frame.close();
    }

    public final void scanBarcodes(InputImage image) {
        // Limits detection to QR codes only.
        BarcodeScannerOptions options = new BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build();
        BarcodeScanner scanner = BarcodeScanning.getClient(options);
        Task<List<Barcode>> results = scanner.process(image);
        DelegatingListener listener = new DelegatingListener(this, 9);
        Executor mainExecutor = TaskExecutors.MAIN_THREAD;
        results.addOnSuccessListener(mainExecutor, listener);
        results.addOnFailureListener(mainExecutor, new QrResultConverter(13));
    }
}
