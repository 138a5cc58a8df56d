/*
 * STAND-IN for the phone's camera device. Robolectric has no camera, and its camera2 shadows
 * deliver no frames and no still captures. Real CameraX (ProcessCameraProvider, the use cases,
 * binding, torch) runs on Robolectric's camera2 shadows; this stand-in only
 *  - registers one back camera with them whenever the app asks for the camera provider
 *    (this Robolectric shadow of ProcessCameraProvider.getInstance), and
 *  - supplies the pixels: frames made from a picture file (CameraPicture, setting
 *    qbonos.camera.picture) streamed to every bound analyzer (CameraFeed, ShadowImageAnalysisFeed),
 *    and that picture written as the JPEG when a photo is taken (ShadowImageCaptureStandIn).
 * Needs a realistic display (robolectric.properties qualifiers) so CameraX finds output sizes.
 */
package camera;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.os.Looper;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.util.SizeF;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Arrays;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

@Implements(ProcessCameraProvider.class)
public class CameraDeviceStandIn {
    public static final String CAMERA_ID = "0";

    /** The application the provider was last asked for (a new one means a new test). */
    private static Application providerApp;

    @Implementation
    protected static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        Application app = RuntimeEnvironment.getApplication();
        if (providerApp != null && providerApp != app) {
            // a provider left over from an earlier test's app: shut it down (the new one waits for that)
            ListenableFuture<ProcessCameraProvider> old = reflector(ProviderReflector.class).getInstance(providerApp);
            if (old.isDone()) {
                try {
                    old.get().shutdownAsync();
                } catch (Exception e) {
                    // it never started: nothing to shut down
                }
            }
            CameraFeed.reset();
        }
        providerApp = app;
        installBackCamera(context);
        return reflector(ProviderReflector.class).getInstance(context);
    }

    /** Registers the back camera with Robolectric's CameraManager, once per application. */
    public static void installBackCamera(Context context) {
        CameraManager cm = (CameraManager) context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
        try {
            if (Arrays.asList(cm.getCameraIdList()).contains(CAMERA_ID)) {
                return;
            }
        } catch (CameraAccessException e) {
            throw new IllegalStateException(e);
        }
        CameraCharacteristics cc = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics s = Shadow.extract(cc);
        s.set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_BACK);
        s.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        s.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        s.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                new int[] {CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        s.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        s.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 1920, 1080));
        s.set(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE, new Size(1920, 1080));
        s.set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, new SizeF(6.0f, 4.0f));
        s.set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[] {4.0f});
        s.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, new Range[] {new Range<>(15, 30)});
        s.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, new Range<>(-2, 2));
        s.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP, new Rational(1, 3));
        s.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[] {CameraMetadata.CONTROL_AF_MODE_OFF,
                CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE, CameraMetadata.CONTROL_AF_MODE_AUTO});
        s.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, new int[] {CameraMetadata.CONTROL_AE_MODE_ON,
                CameraMetadata.CONTROL_AE_MODE_ON_AUTO_FLASH});
        s.set(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES, new int[] {CameraMetadata.CONTROL_AWB_MODE_AUTO});
        s.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4.0f);
        s.set(CameraCharacteristics.CONTROL_MAX_REGIONS_AE, 1);
        s.set(CameraCharacteristics.CONTROL_MAX_REGIONS_AF, 1);
        s.set(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB, 0);
        s.set(CameraCharacteristics.CONTROL_AE_LOCK_AVAILABLE, true);
        s.set(CameraCharacteristics.CONTROL_AWB_LOCK_AVAILABLE, true);
        s.set(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE, new Range<>(1.0f, 4.0f));
        s.set(CameraCharacteristics.SCALER_CROPPING_TYPE, CameraMetadata.SCALER_CROPPING_TYPE_CENTER_ONLY);
        s.set(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE, 10.0f);
        s.set(CameraCharacteristics.REQUEST_PARTIAL_RESULT_COUNT, 1);
        s.set(CameraCharacteristics.REQUEST_PIPELINE_MAX_DEPTH, (byte) 4);
        s.set(CameraCharacteristics.SYNC_MAX_LATENCY, CameraMetadata.SYNC_MAX_LATENCY_UNKNOWN);
        StreamConfigurationMapBuilder b = StreamConfigurationMapBuilder.newBuilder();
        // internal (HAL) formats: 0x21 BLOB (= JPEG), 0x22 IMPLEMENTATION_DEFINED (= PRIVATE), 0x23 YCbCr_420_888
        for (int fmt : new int[] {0x21, 0x22, 0x23}) {
            for (Size size : new Size[] {new Size(1920, 1080), new Size(1280, 720), new Size(640, 480)}) {
                b.addOutputSize(fmt, size);
            }
        }
        s.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, b.build());
        shadowOf(cm).addCamera(CAMERA_ID, cc);
    }

    /**
     * Shuts CameraX down (ProcessCameraProvider is a process-wide singleton that outlives a
     * Robolectric test) and forgets the analyzers; tests that open the camera may call it in @After
     * (otherwise the next test's first getInstance does it). Idles the main looper while CameraX's
     * threads work.
     */
    public static void shutdown() throws Exception {
        ListenableFuture<ProcessCameraProvider> f = ProcessCameraProvider.getInstance(RuntimeEnvironment.getApplication());
        if (idleUntil(f::isDone, 5_000)) {
            ListenableFuture<Void> s = f.get().shutdownAsync();
            idleUntil(s::isDone, 5_000);
        }
        providerApp = null;
        CameraFeed.reset();
    }

    private static boolean idleUntil(java.util.function.BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return cond.getAsBoolean();
    }

    @ForType(ProcessCameraProvider.class)
    interface ProviderReflector {
        @Static
        @Direct
        ListenableFuture<ProcessCameraProvider> getInstance(Context context);
    }
}
