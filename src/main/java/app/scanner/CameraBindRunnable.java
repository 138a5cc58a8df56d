/*
 * Runs once the camera provider is ready. It binds the fragment's Preview and the given
 * ImageAnalysis to the chosen lens under the fragment's lifecycle, stores the resulting
 * CameraControl and CameraInfo on the fragment, and starts observing the torch state. It needs the
 * fragment to have created cameraProviderFuture and imagePreview beforehand, and fails with
 * UninitializedPropertyAccessException if either one is still null.
 */
package app.scanner;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;

import app.sheet.NullChecks;

import com.google.common.util.concurrent.ListenableFuture;
import com.syrivik.qbonos.ui.scanner.ScannerFragment;

import java.util.concurrent.ExecutionException;

import observers.ObserverAdapter;

/**
 * The scanner's camera-provider listener: once the provider is ready, binds the preview and the
 * barcode analysis to the fragment with the given lens, keeps the camera's control and info, and
 * follows the torch state.
 */
public final class CameraBindRunnable implements Runnable {
    public final ScannerFragment fragment;
    public final CameraSelector cameraSelector;
    public final ImageAnalysis imageAnalysis;

    public CameraBindRunnable(ScannerFragment fragment, CameraSelector cameraSelector, ImageAnalysis imageAnalysis) {
        this.fragment = fragment;
        this.cameraSelector = cameraSelector;
        this.imageAnalysis = imageAnalysis;
    }

    @Override
    public final void run() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = fragment.cameraProviderFuture;
        if (cameraProviderFuture == null) {
            // throwUninitialized always throws, so the throw that follows is never reached.
            NullChecks.throwUninitialized("cameraProviderFuture");
            throw null;
        }
        ProcessCameraProvider cameraProvider;
        try {
            // get blocks until the provider is available, and a failed or interrupted wait is
            // rethrown unchecked as IllegalStateException.
            cameraProvider = cameraProviderFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        Preview imagePreview = fragment.imagePreview;
        if (imagePreview == null) {
            NullChecks.throwUninitialized("imagePreview");
            throw null;
        }
        // Preview first, then analysis, both bound to the fragment's lifecycle.
        Camera camera = cameraProvider.bindToLifecycle(fragment, cameraSelector, imagePreview, imageAnalysis);
        CameraControl cameraControl = camera.getCameraControl();
        // Throws NullPointerException naming the expression if the camera returns null.
        NullChecks.checkExpressionNotNull("camera.cameraControl", cameraControl);
        // The control and info are set only after bindToLifecycle returns, so they stay null until
        // the camera is bound.
        fragment.cameraControl = cameraControl;
        CameraInfo cameraInfo = camera.getCameraInfo();
        NullChecks.checkExpressionNotNull("camera.cameraInfo", cameraInfo);
        fragment.cameraInfo = cameraInfo;
        // Observed with the view's lifecycle, so the observer goes away with the view.
        cameraInfo.getTorchState().observe(fragment.getViewLifecycleOwner(), new ObserverAdapter<>(9, new ScannerResultHandler(fragment, 1)));
    }
}
