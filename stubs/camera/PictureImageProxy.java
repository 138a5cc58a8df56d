/*
 * STAND-IN (part of the camera device stand-in, see CameraDeviceStandIn): one camera frame made
 * from the picture, as CameraX hands it to an ImageAnalysis.Analyzer: a YUV_420_888 ImageProxy
 * whose getImage() is the underlying android.media.Image, with the plane layout most devices
 * produce (Y with pixelStride 1; U and V as overlapping pixelStride-2 views of one VU buffer).
 */
package camera;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

import java.nio.ByteBuffer;

public final class PictureImageProxy implements ImageProxy {
    private final int width;
    private final int height;
    private final int rotation;
    private final long timestamp;
    private final ByteBuffer[] buffers;
    private final int[] pixelStrides = {1, 2, 2};
    private Rect crop;
    public volatile boolean closed;

    public PictureImageProxy(Bitmap picture, int rotationDegrees, long timestampNs) {
        // Odd picture sizes are rounded down to even, e.g. 301x201 gives a 300x200 frame, so a
        // frame can be one pixel narrower or shorter than the picture file.
        width = picture.getWidth() & ~1;
        height = picture.getHeight() & ~1;
        rotation = rotationDegrees;
        timestamp = timestampNs;
        crop = new Rect(0, 0, width, height);
        byte[] nv21 = nv21Of(picture, width, height);
        int ySize = width * height;
        ByteBuffer all = ByteBuffer.wrap(nv21);
        buffers = new ByteBuffer[] {
                slice(all, 0, ySize),
                slice(all, ySize + 1, ySize / 2 - 1),   // U0 V1 U1 ... U(last)
                slice(all, ySize, ySize / 2 - 1)};      // V0 U0 V1 U1 ... V(last)
    }

    private static ByteBuffer slice(ByteBuffer all, int off, int len) {
        ByteBuffer d = all.duplicate();
        d.position(off);
        d.limit(off + len);
        return d.slice();
    }

    private static Bitmap lastPicture;
    private static byte[] lastNv21;

    /** The picture's NV21 bytes, converted once per picture (frames only read them). */
    private static synchronized byte[] nv21Of(Bitmap picture, int w, int h) {
        if (picture != lastPicture) {
            lastNv21 = toNv21(picture, w, h);
            lastPicture = picture;
        }
        return lastNv21;
    }

    /** ARGB -> NV21 with the JFIF (full range BT.601) matrix. */
    static byte[] toNv21(Bitmap b, int w, int h) {
        int[] argb = new int[w * h];
        b.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] out = new byte[w * h * 3 / 2];
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int c = argb[j * w + i];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, bl = c & 0xff;
                out[j * w + i] = (byte) clamp(Math.round(0.299f * r + 0.587f * g + 0.114f * bl));
                if ((j & 1) == 0 && (i & 1) == 0) {
                    int uv = w * h + (j / 2) * w + i;
                    out[uv] = (byte) clamp(Math.round(0.5f * r - 0.418688f * g - 0.081312f * bl + 128));
                    out[uv + 1] = (byte) clamp(Math.round(-0.168736f * r - 0.331264f * g + 0.5f * bl + 128));
                }
            }
        }
        return out;
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : Math.min(255, v);
    }

    /**
     * Closing only sets the flag, and the buffers stay readable afterwards, whereas a closed
     * android.media.Image throws IllegalStateException when its planes are read.
     */
    @Override public void close() { closed = true; }
    @Override public Rect getCropRect() { return crop; }
    @Override public void setCropRect(Rect rect) { crop = rect == null ? new Rect(0, 0, width, height) : rect; }
    @Override public int getFormat() { return ImageFormat.YUV_420_888; }
    @Override public int getHeight() { return height; }
    @Override public int getWidth() { return width; }

    @Override
    public PlaneProxy[] getPlanes() {
        PlaneProxy[] planes = new PlaneProxy[3];
        for (int i = 0; i < 3; i++) {
            ByteBuffer buf = buffers[i].duplicate();
            int stride = pixelStrides[i];
            planes[i] = new PlaneProxy() {
                @Override public int getRowStride() { return width; }
                @Override public int getPixelStride() { return stride; }
                @Override public ByteBuffer getBuffer() { return buf; }
            };
        }
        return planes;
    }

    @Override
    public Image getImage() {
        return new Image() {
            private final Plane[] planes = makePlanes();
            @Override public int getFormat() { return ImageFormat.YUV_420_888; }
            @Override public int getWidth() { return width; }
            @Override public int getHeight() { return height; }
            @Override public long getTimestamp() { return timestamp; }
            // Transform and scaling mode are fixed at 0 here rather than taken from a producing
            // surface.
            @Override public int getTransform() { return 0; }
            @Override public int getScalingMode() { return 0; }
            @Override public Plane[] getPlanes() { return planes; }
            @Override public void close() { PictureImageProxy.this.close(); }
        };
    }

    private Image.Plane[] makePlanes() {
        Image.Plane[] planes = new Image.Plane[3];
        for (int i = 0; i < 3; i++) {
            ByteBuffer buf = buffers[i].duplicate();
            int stride = pixelStrides[i];
            planes[i] = new Image.Plane() {
                @Override public int getRowStride() { return width; }
                @Override public int getPixelStride() { return stride; }
                @Override public ByteBuffer getBuffer() { return buf; }
            };
        }
        return planes;
    }

    @Override
    public ImageInfo getImageInfo() {
        return new ImageInfo() {
            // The tag bundle is always empty, and the EXIF data gets only the orientation.
            @Override public TagBundle getTagBundle() { return TagBundle.emptyBundle(); }
            @Override public long getTimestamp() { return timestamp; }
            @Override public int getRotationDegrees() { return rotation; }
            @Override public void populateExifData(ExifData.Builder b) { b.setOrientationDegrees(rotation); }
        };
    }
}
