/*
 * STAND-IN (part of the camera device stand-in, see CameraDeviceStandIn): Robolectric shadow of
 * CameraX's ImageAnalysis that records the app's analyzer for CameraFeed, then runs the real
 * setAnalyzer / clearAnalyzer. Everything else of ImageAnalysis stays real.
 */
package camera;

import static org.robolectric.util.reflector.Reflector.reflector;

import androidx.camera.core.ImageAnalysis;

import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Besides running the real setAnalyzer and clearAnalyzer, it tells CameraFeed, which then supplies
 * the frames on its own thread in place of the camera pipeline.
 */
@Implements(ImageAnalysis.class)
public class ShadowImageAnalysisFeed {
    @RealObject
    private ImageAnalysis real;

    @Implementation
    protected void setAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
        CameraFeed.register(real, executor, analyzer);
        reflector(ImageAnalysisReflector.class, real).setAnalyzer(executor, analyzer);
    }

    @Implementation
    protected void clearAnalyzer() {
        CameraFeed.register(real, null, null);
        reflector(ImageAnalysisReflector.class, real).clearAnalyzer();
    }

    @ForType(ImageAnalysis.class)
    interface ImageAnalysisReflector {
        @Direct
        void setAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer);

        @Direct
        void clearAnalyzer();
    }
}
