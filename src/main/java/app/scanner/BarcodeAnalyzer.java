package app.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import android.os.SystemClock;
import android.util.Log;

import app.callbacks.ClickHandler;
import app.camera.ListenerAdapter;
import app.camera.ScanOptionsBuilder;
import app.sheet.NullChecks;
import app.support.BackgroundExecutor;
import app.support.ComponentRegistry;
import app.support.ExecutorProvider;
import app.support.TaskRunner;

import barcode.ScannerOptions;

import camera.FrameAnalyzer;
import camera.ImageFrame;

import checks.Assertions;

import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;

import detection.BarcodeDetector;
import detection.BarcodeModule;
import detection.ModuleFlags;

import dispatch.RunnableTask;

import error.ValidationException;

import play.services.api.LoginHandler;

import imaging.PlaneCopier;

import input.ScanImage;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import listeners.DelegatingListener;

import logging.ErrorListener;

import mapping.ResultMapper;

import metadata.ImageMetadataBuilder;

import models.ModelNames;

import scanning.ScanTask;

import services.ModuleTag;
import services.ModuleTags;

import tasks.CancelToken;
import tasks.CompletedTask;
import tasks.MainThreadExecutor;
import tasks.TaskExecutors;

import telemetry.Detector;
import telemetry.DetectorFactory;
import telemetry.DetectorOptions;
import telemetry.EventType;
import telemetry.ImageFormatType;
import telemetry.ImageMetadata;
import telemetry.ImageSourceType;
import telemetry.RequestBuilder;

/**
 * Analyzes at most one camera frame per second. Each analyzed frame is converted to NV21,
 * compressed to JPEG, decoded, rotated upright into a bitmap and passed to barcode scanning.
 */
public final class BarcodeAnalyzer implements FrameAnalyzer {
    public long lastAnalysisTime;
    public final ClickHandler callback;

    public BarcodeAnalyzer(Context context, ScannerResultHandler resultHandler) {
        this.callback = resultHandler;
    }

    @Override
    public final void clear() {}

    @Override
    public final void analyze(ImageFrame frame) {
        long currentTime = System.currentTimeMillis();
        // Analyze at most one frame per second
        if (currentTime - lastAnalysisTime >= TimeUnit.SECONDS.toMillis(1L)) {
            int width = frame.width;
            int height = frame.height;
            int rotationDegrees = frame.info.getRotationDegrees();
            Image mediaImage = frame.holder.getImage();
            NullChecks.checkNotNull(mediaImage);
            Image.Plane[] planes = mediaImage.getPlanes();
            NullChecks.checkValue("image.image!!.planes", planes);

            int frameWidth = frame.width;
            int frameHeight = frame.height;
            // Number of luma bytes. NV21 adds half as many chroma bytes, e.g. 640x480 gives bSize
            // 307200 and an out length of 460800.
            int bSize = frameWidth * frameHeight;

            // luma plane followed by the interleaved chroma bytes
            byte[] out = new byte[bSize / 4 * 2 + bSize];

            ByteBuffer uBuffer = planes[1].getBuffer();
            NullChecks.checkValue("planes[1].buffer", uBuffer);
            ByteBuffer vBuffer = planes[2].getBuffer();
            NullChecks.checkValue("planes[2].buffer", vBuffer);

            // U and V are shifted so that compareTo matches V from its second byte against U
            // without its last byte. The original position and limit are restored below so that
            // the later reads start at the original offsets.
            int savedPosition = vBuffer.position();
            int savedLimit = uBuffer.limit();

            vBuffer.position(savedPosition + 1);
            uBuffer.limit(savedLimit - 1);

            // the chroma planes already overlap in NV21 order when V shifted by one matches U
            int remaining = vBuffer.remaining();
            // Half of bSize. At 640x480 that is 153600, so the V plane must hold 153599 bytes from
            // its position to count as NV21.
            int chromaSize = bSize * 2 / 4;
            boolean isNv21 = remaining == chromaSize - 2 && vBuffer.compareTo(uBuffer) == 0;

            vBuffer.position(savedPosition);
            uBuffer.limit(savedLimit);

            if (isNv21) {
                // Takes exactly bSize luma bytes and advances that plane's buffer position.
                planes[0].getBuffer().get(out, 0, bSize);
                ByteBuffer uBuffer2 = planes[1].getBuffer();
                NullChecks.checkValue("yuv420888planes[1].buffer", uBuffer2);
                ByteBuffer vBuffer2 = planes[2].getBuffer();
                NullChecks.checkValue("yuv420888planes[2].buffer", vBuffer2);

                // first V byte, then the rest of the interleaved chroma from the U plane
                vBuffer2.get(out, bSize, 1);
                // One V byte plus chromaSize - 1 U-plane bytes fill the chroma area of out
                // exactly.
                uBuffer2.get(out, bSize + 1, chromaSize - 1);
            } else {
                // This writes NV21 order. V bytes go to even offsets starting at bSize and U bytes
                // to odd offsets starting at bSize + 1.
                PlaneCopier.copyPlane(planes[0], frameWidth, frameHeight, out, 0, 1);
                PlaneCopier.copyPlane(planes[1], frameWidth, frameHeight, out, bSize + 1, 2);
                PlaneCopier.copyPlane(planes[2], frameWidth, frameHeight, out, bSize, 2);
            }

            ByteBuffer wrappedBytes = ByteBuffer.wrap(out);
            NullChecks.checkValue("wrap(out)", wrappedBytes);
            wrappedBytes.rewind();

            int bufferLength = wrappedBytes.limit();
            // outputBuffer receives every byte of out, from index 0 to the limit.
            byte[] outputBuffer = new byte[bufferLength];
            wrappedBytes.get(outputBuffer, 0, bufferLength);

            Bitmap finalBitmap;
            try {
                YuvImage yuv = new YuvImage(outputBuffer, ImageFormat.NV21, width, height, null);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // JPEG quality is 80 and the crop covers the whole frame.
                yuv.compressToJpeg(new Rect(0, 0, width, height), 80, stream);
                Bitmap bmp = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
                stream.close();

                NullChecks.checkValue("bmp", bmp);
                Matrix matrix = new Matrix();
                // Rotating by the frame's rotation makes the bitmap upright. The scale of 1 keeps
                // its size.
                matrix.postRotate(rotationDegrees);
                matrix.postScale(1.0F, 1.0F);
                finalBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                NullChecks.checkValue("createBitmap(bitmap, 0, \u2026map.height, matrix, true)", finalBitmap);
                // createBitmap can return the source itself. Recycling it in that case would also
                // recycle finalBitmap.
                if (!NullChecks.isSameInstance(finalBitmap, bmp)) {
                    bmp.recycle();
                }
            } catch (Exception e) {
                Log.e("VisionProcessorBase", "Error: " + e.getMessage());
                finalBitmap = null;
            }

            if (finalBitmap != null) {
                Log.d("image ", "imageReceived");
                // The reported duration covers building the ScanImage and looking up the detector.
                long startTime = SystemClock.elapsedRealtime();

                ScanImage inputImage = new ScanImage(finalBitmap);

                int iHeight = finalBitmap.getHeight();
                int iWidth = finalBitmap.getWidth();
                int byteCount = finalBitmap.getAllocationByteCount();

                Detector detector;
                synchronized (DetectorFactory.class) {
                    // required-property check of the detector options
                    byte setFlags = (byte) ((byte) 1 | 2);
                    if (setFlags != 3) {
                        StringBuilder missing = new StringBuilder();
                        if ((setFlags & 1) == 0) {
                            missing.append(" enableFirelog");
                        }
                        if ((setFlags & 2) == 0) {
                            missing.append(" firelogEventType");
                        }
                        throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
                    }
                    // The detector lookup happens while holding the DetectorFactory class lock.
                    detector = DetectorFactory.getDetector(new DetectorOptions("vision-common", true, 1));
                }

                long duration = SystemClock.elapsedRealtime() - startTime;

                EventType evType = EventType.INPUT_IMAGE_CONSTRUCTION;

                // the input image construction event is reported at most every 30 seconds
                long time = SystemClock.elapsedRealtime();
                HashMap lastEventTimes = detector.lastEventTimes;
                // An event type with no stored time is always reported. The time is stored before
                // sending, so later frames are suppressed for 30 seconds even if the send fails.
                if (lastEventTimes.get(evType) == null
                        || time - (Long) lastEventTimes.get(evType) > TimeUnit.SECONDS.toMillis(30L)) {
                    lastEventTimes.put(evType, time);

                    ImageMetadataBuilder metadataBuilder = new ImageMetadataBuilder();
                    metadataBuilder.source = ImageSourceType.BITMAP;
                    metadataBuilder.format = ImageFormatType.BITMAP;
                    // Masking with the maximum value clears the sign bit so every field is
                    // non-negative, e.g. -1 becomes 2147483647.
                    metadataBuilder.byteCount = Integer.valueOf(byteCount).intValue() & 2147483647;
                    metadataBuilder.height = Integer.valueOf(iHeight).intValue() & 2147483647;
                    metadataBuilder.width = Integer.valueOf(iWidth).intValue() & 2147483647;
                    metadataBuilder.durationMs = Long.valueOf(duration) & 9223372036854775807L;
                    // Rotation is reported as 0 because the bitmap has already been rotated.
                    metadataBuilder.rotation = Integer.valueOf(0).intValue() & 2147483647;

                    ImageMetadata metadata = new ImageMetadata(metadataBuilder);

                    RequestBuilder builder = new RequestBuilder();
                    builder.metadata = metadata;
                    LoginHandler request = new LoginHandler(builder);

                    CompletedTask previous = detector.pendingResult;
                    // Uses the model name from the pending result when that succeeded, otherwise
                    // the one resolved from modelId.
                    String model = previous.isSuccessful()
                            ? (String) previous.getResult()
                            : ModelNames.defaults.resolve(detector.modelId);

                    Object lock = TaskRunner.lock;
                    // The event is sent on a background executor, so analysis does not wait for
                    // it.
                    BackgroundExecutor.INSTANCE.execute(new RunnableTask(detector, request, evType, model, 2));
                }

                // Scanning runs whether or not an event was reported.
                scanBarcodes(inputImage);
            }

            lastAnalysisTime = currentTime;
        }
        // Every frame is closed, including frames skipped by the one-second throttle.
        frame.close();
    }

    /**
     * Builds a new scanner for each image and delivers results and failures on the main thread.
     */
    public final void scanBarcodes(ScanImage image) {
        ScanOptionsBuilder optionsBuilder = new ScanOptionsBuilder();
        optionsBuilder.formats = 256;
        boolean enableAll = optionsBuilder.enableAllPotentialBarcodes;
        Executor executor = (Executor) optionsBuilder.executor;
        Assertions.check(optionsBuilder.extras);
        ScannerOptions options = new ScannerOptions(256, enableAll, executor);

        BarcodeModule module = (BarcodeModule) ComponentRegistry.getInstance().get(BarcodeModule.class);
        BarcodeDetector detector = (BarcodeDetector) module.detectorFactory.create(options);
        ExecutorProvider executorProvider = module.executorProvider;
        // Falls back to the module's executor when the options carry none.
        if (executor == null) {
            executor = (Executor) executorProvider.provider.get();
        }

        ModuleTag tag = ModuleTags.tagFor(ModuleFlags.isLegacy() ? "barcode-scanning" : "play-services-mlkit-barcode-scanning");
        BarcodeScannerImpl scanner = new BarcodeScannerImpl(options, detector, executor, tag);

        CompletedTask task;
        // Rejections come back as failed tasks rather than thrown exceptions. A closed scanner
        // gives code 14, and an image under 32 pixels on either side gives code 3.
        synchronized (scanner) {
            if (scanner.S.get()) {
                ValidationException error = new ValidationException("This detector is already closed!", 14);
                task = new CompletedTask();
                task.setException(error);
            } else if (image.width >= 32 && image.height >= 32) {
                task = scanner.T.c(scanner.V, new ScanTask(scanner, image), (CancelToken) scanner.U.T);
            } else {
                ValidationException error = new ValidationException("InputImage width and height should be at least 32!", 3);
                task = new CompletedTask();
                task.setException(error);
            }
        }

        int imageWidth = image.width;
        int imageHeight = image.height;
        // The mapper receives the scanned image's own width and height.
        CompletedTask results = task.onSuccessTask(new ResultMapper(imageWidth, imageHeight, scanner));
        DelegatingListener listener = new DelegatingListener(this, 9);
        ListenerAdapter successListener = new ListenerAdapter(listener, 28);
        MainThreadExecutor mainExecutor = TaskExecutors.MAIN_THREAD;
        results.addOnSuccessListener(mainExecutor, successListener);
        results.addOnFailureListener(mainExecutor, new ErrorListener(13));
    }
}
