/*
 * STAND-IN for Robolectric's missing native JPEG step: android.graphics.YuvImage.compressToJpeg has
 * no native code under Robolectric (it returns false and writes nothing). This Robolectric shadow
 * implements only the native nativeCompressToJpeg (NV21 -> RGB -> javax.imageio JPEG at the given
 * quality); YuvImage's Java code (offsets, strides, rectangle) stays real.
 */
package camera;

import android.graphics.ImageFormat;
import android.graphics.YuvImage;
import java.awt.image.BufferedImage;
import java.io.OutputStream;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.MemoryCacheImageOutputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(YuvImage.class)
public class ShadowYuvImageJpeg {
    @Implementation
    protected static boolean nativeCompressToJpeg(byte[] yuv, int format, int width, int height,
            int[] offsets, int[] strides, int quality, OutputStream stream, byte[] tempStorage) {
        // Only NV21 is converted: YUY2, which Android's YuvImage also compresses, gives false and
        // writes nothing here, and tempStorage is never used.
        if (format != ImageFormat.NV21) return false;
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int y = yuv[offsets[0] + j * strides[0] + i] & 0xff;
                int uv = offsets[1] + (j / 2) * strides[1] + (i & ~1);
                int v = (yuv[uv] & 0xff) - 128, u = (yuv[uv + 1] & 0xff) - 128;
                int r = clamp(Math.round(y + 1.402f * v));
                int g = clamp(Math.round(y - 0.344136f * u - 0.714136f * v));
                int b = clamp(Math.round(y + 1.772f * u));
                img.setRGB(i, j, (r << 16) | (g << 8) | b);
            }
        }
        try {
            ImageWriter w = ImageIO.getImageWritersByFormatName("jpeg").next();
            ImageWriteParam p = w.getDefaultWriteParam();
            p.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            p.setCompressionQuality(quality / 100f);
            MemoryCacheImageOutputStream out = new MemoryCacheImageOutputStream(stream);
            w.setOutput(out);
            w.write(null, new IIOImage(img, null, null), p);
            out.flush();
            w.dispose();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static int clamp(int v) { return v < 0 ? 0 : Math.min(255, v); }
}
