/*
 * STAND-IN (part of the camera device stand-in, see CameraDeviceStandIn): the camera's frame
 * stream. ShadowImageAnalysisFeed records every analyzer the app sets; while an analyzer's
 * ImageAnalysis is bound to a camera, a daemon thread sends it a frame made from CameraPicture
 * every FRAME_INTERVAL_MS on the app's executor, as a device camera would. Unbound use cases get
 * nothing.
 */
package camera;

import androidx.camera.core.ImageAnalysis;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Frames from this feed always show the one picture CameraPicture gives and arrive at a fixed 200
 * ms pace, whatever resolution, frame rate or target rotation the app set on ImageAnalysis, where
 * a device camera would follow those settings.
 */
public final class CameraFeed {
    public static final long FRAME_INTERVAL_MS = 200;

    private static final class Registration {
        final ImageAnalysis useCase;
        final Executor executor;
        final ImageAnalysis.Analyzer analyzer;
        boolean busy;

        Registration(ImageAnalysis useCase, Executor executor, ImageAnalysis.Analyzer analyzer) {
            this.useCase = useCase;
            this.executor = executor;
            this.analyzer = analyzer;
        }
    }

    private static final List<Registration> registrations = new ArrayList<>();
    private static Thread pump;
    public static volatile int rotationDegrees = 0;
    /** Frames sent since the last reset. */
    public static volatile int framesSent;
    private static long timestamp;

    private CameraFeed() {
    }

    static synchronized void register(ImageAnalysis useCase, Executor executor, ImageAnalysis.Analyzer analyzer) {
        registrations.removeIf(r -> r.useCase == useCase);
        if (analyzer != null) {
            registrations.add(new Registration(useCase, executor, analyzer));
            if (pump == null) {
                pump = new Thread(CameraFeed::stream, "stand-in camera frames");
                pump.setDaemon(true);
                pump.start();
            }
        }
    }

    private static void stream() {
        while (true) {
            synchronized (CameraFeed.class) {
                if (registrations.isEmpty()) {
                    pump = null;
                    return;
                }
            }
            try {
                deliverFrame();
            } catch (Throwable t) {
                // the app or its test environment went away between frames: keep streaming
            }
            try {
                Thread.sleep(FRAME_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Sends one frame to every analyzer whose ImageAnalysis is bound, on the app's executor; an
     * analyzer still busy with the previous frame is skipped (KEEP_ONLY_LATEST). Returns the frames sent.
     */
    public static synchronized List<PictureImageProxy> deliverFrame() {
        List<PictureImageProxy> sent = new ArrayList<>();
        for (Registration r : registrations) {
            if (r.busy || r.useCase.getCamera() == null) {
                continue;
            }
            // Each frame's timestamp grows by 33 ms although frames are 200 ms apart, so
            // timestamps do not follow the wall clock as a device camera's do; rotationDegrees
            // stays 0 unless a test sets it.
            PictureImageProxy frame = new PictureImageProxy(CameraPicture.bitmap(), rotationDegrees, timestamp += 33_000_000L);
            r.busy = true;
            r.executor.execute(() -> {
                try {
                    r.analyzer.analyze(frame);
                } finally {
                    synchronized (CameraFeed.class) {
                        r.busy = false;
                    }
                }
            });
            sent.add(frame);
            framesSent++;
        }
        return sent;
    }

    /** Forgets every analyzer (between tests). */
    public static synchronized void reset() {
        registrations.clear();
        timestamp = 0;
        rotationDegrees = 0;
        framesSent = 0;
    }
}
