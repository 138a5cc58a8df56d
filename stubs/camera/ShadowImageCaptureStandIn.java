/*
 * STAND-IN (part of the camera device stand-in, see CameraDeviceStandIn): a still capture.
 * Robolectric's camera2 shadows never complete ImageCapture.takePicture; this Robolectric shadow
 * does what the device would: for a bound ImageCapture, writes the CameraPicture as a JPEG to the
 * OutputFileOptions file and calls onImageSaved on the app's executor (onError when unbound).
 */
package camera;

import android.net.Uri;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Executor;
import javax.imageio.ImageIO;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(ImageCapture.class)
public class ShadowImageCaptureStandIn {
    @RealObject private ImageCapture real;

    @Implementation
    protected void takePicture(ImageCapture.OutputFileOptions options, Executor executor,
                               ImageCapture.OnImageSavedCallback callback) {
        if (real.getCamera() == null) {
            executor.execute(() -> callback.onError(new ImageCaptureException(
                    ImageCapture.ERROR_INVALID_CAMERA, "Not bound to a valid Camera [" + real + "]", null)));
            return;
        }
        File out = options.getFile();
        // Only file output is handled, and any other OutputFileOptions throws; flash, target
        // rotation and crop are ignored, and the saved JPEG is always the picture file, copied
        // byte for byte when it already is a JPEG.
        if (out == null) throw new UnsupportedOperationException("stand-in supports OutputFileOptions(File) only");
        try {
            File src = CameraPicture.file();
            String n = src.getName().toLowerCase();
            if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
                Files.copy(src.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else {
                BufferedImage img = ImageIO.read(src);
                BufferedImage rgb = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
                rgb.getGraphics().drawImage(img, 0, 0, null);
                ImageIO.write(rgb, "jpg", out);
            }
            executor.execute(() -> callback.onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(out))));
        } catch (Exception e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ImageCapture.ERROR_FILE_IO, e.toString(), e)));
        }
    }
}
