/*
 * Runs one of many unrelated deferred actions, picked by kind, with three untyped arguments that
 * are cast inside the branch for that kind. Callers must pass objects of exactly the types their
 * kind casts to, or run() fails with ClassCastException. Kind 2 has no branch and, like any
 * unlisted value, falls to default. Branches cover camera callback registration, observer swaps,
 * surface provision for a preview, emoji font loading, fragment operation cleanup, scanner camera
 * binding and HTTP callback delivery.
 */
package app.camera;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.g0_2;

import cameracore.AnalysisUseCase;
import cameracore.BoundCamera;
import cameracore.BoundUseCase;
import cameracore.CameraCommands;
import cameracore.LensFilter;
import cameracore.PendingSurface;
import cameracore.PreviewUseCase;
import cameraimpl.CameraDetails;
import cameraimpl.CaptureListener;
import cameraimpl.StateObserver;
import camerasession.SessionCallbackHolder;
import camerasession.SessionCalls;
import app.sheet.NullChecks;
import concurrency.CompletionRelay;
import concurrency.WorkerPool;
import emoji.LoadCallback;
import futures.PendingValue;
import helpers.Failures;
import http.CallbackCall;
import http.ForwardingCallback;
import http.HttpResponse;
import http.ResponseCallback;
import observation.LiveDataSource;
import observers.ObserverAdapter;
import preview.SurfaceCallbackState;
import preview.SurfaceViewPreview;
import app.scanner.ScannerResultHandler;
import support.OutputSpec;
import support.RunState;
import support.SurfaceListener;
import views.AnchorView;

import com.syrivik.qbonos.ui.scanner.ScannerFragment;

import java.util.concurrent.Callable;

import logging.CameraLog;

public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object first, second, third;

    public TaskRunnable(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CameraController controller = (CameraController) this.first;
                java.util.concurrent.Executor executor = (java.util.concurrent.Executor) this.second;
                CaptureListener listener = (CaptureListener) this.third;
                // The listener is added to the registry's callback set and mapped to its executor,
                // so both collections stay in step. Registering the same listener again leaves the
                // set unchanged and replaces its executor in the map.
                CaptureCallbackRegistry registry = controller.captureCallbacks;
                ((java.util.Set) registry.callbacks).add(listener);
                ((java.util.Map) registry.executors).put(listener, executor);
                return;
            }
            case 1: {
                SessionCallbackHolder holder = (SessionCallbackHolder) this.first;
                android.hardware.camera2.CameraCaptureSession cameraCaptureSession = (android.hardware.camera2.CameraCaptureSession) this.second;
                android.view.Surface surface = (android.view.Surface) this.third;
                // Forwards the surface-prepared event for this session and surface to the holder's
                // wrapped callback.
                SessionCalls.onSurfacePrepared(holder.callback, cameraCaptureSession, surface);
                return;
            }
            case 3: {
                LiveDataSource source = (LiveDataSource) this.first;
                StateObserver previousObserver = (StateObserver) this.second;
                StateObserver newObserver = (StateObserver) this.third;
                // A null previous observer means nothing is registered yet. Otherwise it is
                // removed first, so only the new observer stays attached after this runs.
                if (previousObserver != null) {
                    ((g0_2) source.liveData).removeObserver(previousObserver);
                }
                ((g0_2) source.liveData).observeForever(newObserver);
                return;
            }
            case 4: {
                RunState state = (RunState) this.first;
                Runnable runnable = (Runnable) this.second;
                Runnable runnable2 = (Runnable) this.third;
                // Exactly one of the two runnables runs, chosen by state.enabled when the task
                // runs rather than when it was created.
                if (state.enabled) {
                    runnable.run();
                    return;
                } else {
                    runnable2.run();
                    return;
                }
            }
            case 5:
                Failures.raise(((HttpResponse) this.first).body);
                // If Failures.raise returns instead of throwing, throw null raises a
                // NullPointerException, so this branch never completes normally.
                throw null;

            case 6:
                ((AnchorView) this.first).applyEntry((OutputSpec) this.second, (java.util.Map.Entry) this.third);
                return;
            case 7: {
                SurfaceViewPreview preview = (SurfaceViewPreview) this.first;
                PendingSurface request = (PendingSurface) this.second;
                SurfaceListener listener = (SurfaceListener) this.third;
                SurfaceCallbackState state = preview.surfaceCallback;
                // cancelPrevious runs before the decline check, so it happens for both outcomes
                // below.
                state.cancelPrevious();
                // declineNext is a one-shot flag: the request is declined and completed with null,
                // and the flag is cleared so the next request is handled normally.
                if (state.declineNext) {
                    state.declineNext = false;
                    request.decline();
                    request.completion.complete(null);
                    return;
                }
                state.surfaceRequest = request;
                state.surfaceListener = listener;
                android.util.Size size = request.size;
                state.targetSize = size;
                state.surfaceProvided = false;
                // The new request and listener replace the old ones and surfaceProvided is reset.
                // If no surface can be provided yet, the holder is fixed to the requested size so
                // a matching surface gets created; for example, a 1280x720 request calls
                // setFixedSize(1280, 720).
                if (!state.tryToProvideSurface()) {
                    CameraLog.debug("SurfaceViewImpl", "Wait for new Surface creation.");
                    state.owner.surfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight());
                    return;
                }
                return;
            }
            case 8: {
                androidx.emoji2.text.n_2 loader = (androidx.emoji2.text.n_2) this.first;
                LoadCallback callback = (LoadCallback) this.second;
                java.util.concurrent.ThreadPoolExecutor threadPoolExecutor = (java.util.concurrent.ThreadPoolExecutor) this.third;
                loader.getClass();
                // Any failure, including a missing font config, is reported to the callback and
                // shuts down the executor meant for loading.
                try {
                    androidx.emoji2.text.h_2 config = com.bumptech.glide.c_2.e(loader.T);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.t_2 metadataLoader = (androidx.emoji2.text.t_2) config.a;
                    // The executor is stored under the loader's lock V, and loading then starts
                    // with a wrapper holding the same callback and executor.
                    synchronized (metadataLoader.V) {
                        metadataLoader.X = threadPoolExecutor;
                    }
                    config.a.a(new androidx.emoji2.text.m_2(callback, threadPoolExecutor));
                } catch (Throwable th) {
                    callback.onFailed(th);
                    threadPoolExecutor.shutdown();
                }
                return;
            }
            case 9: {
                java.util.List list = (java.util.List) this.first;
                androidx.fragment.app.r1_2 operation = (androidx.fragment.app.r1_2) this.second;
                androidx.fragment.app.k_2 controller = (androidx.fragment.app.k_2) this.third;
                NullChecks.checkParameterNotNull("$awaitingContainerChanges", list);
                NullChecks.checkParameterNotNull("$operation", operation);
                NullChecks.checkParameterNotNull("this$0", controller);
                // Acts only while the operation is still in the awaiting list; removing it first
                // means a second run for the same operation does nothing.
                if (list.contains(operation)) {
                    list.remove(operation);
                    androidx.fragment.app.k_2.a(operation);
                    return;
                }
                return;
            }
            case 10: {
                androidx.fragment.app.m1_2 impl = (androidx.fragment.app.m1_2) this.first;
                View view = (View) this.second;
                android.graphics.Rect rect = (android.graphics.Rect) this.third;
                NullChecks.checkParameterNotNull("$impl", impl);
                NullChecks.checkParameterNotNull("$lastInEpicenterRect", rect);
                // impl is null-checked, but only view and rect are passed to the static call.
                androidx.fragment.app.m1_2.g(view, rect);
                return;
            }
            case 11: {
                androidx.fragment.app.k_2 controller = (androidx.fragment.app.k_2) this.first;
                View view = (View) this.second;
                androidx.fragment.app.g_2 animationInfo = (androidx.fragment.app.f_2) this.third;
                NullChecks.checkParameterNotNull("this$0", controller);
                NullChecks.checkParameterNotNull("$animationInfo", animationInfo);
                // endViewTransition is called for the view before animationInfo.a() runs.
                controller.a.endViewTransition(view);
                animationInfo.a();
                return;
            }
            case 12: {
                Callable callable = (Callable) this.first;
                java.util.concurrent.Executor executor = (java.util.concurrent.Executor) this.second;
                y5.j_2 source = (y5.j_2) this.third;
                java.util.concurrent.ExecutorService executorService = WorkerPool.executor;
                try {
                    ((y5.i_2) callable.call()).c(executor, new CompletionRelay(1, source));
                    return;
                } catch (Exception e) {
                    source.a(e);
                    return;
                }
            }
            case 13: {
                ScannerFragment scannerFragment = (ScannerFragment) this.first;
                LensFilter cameraSelector = (LensFilter) this.second;
                AnalysisUseCase imageAnalysis = (AnalysisUseCase) this.third;
                String[] permissions = ScannerFragment.REQUIRED_PERMISSIONS;
                NullChecks.checkParameterNotNull("this$0", scannerFragment);
                NullChecks.checkParameterNotNull("$cameraSelector", cameraSelector);
                NullChecks.checkParameterNotNull("$imageAnalysis", imageAnalysis);
                PendingValue cameraProviderFuture = scannerFragment.cameraProviderFuture;
                // The provider future and the preview use case must both be set before this runs.
                // A null in either leads to throwUninitialized, and the throw null after it ends
                // the branch even if that call returns.
                if (cameraProviderFuture == null) {
                    NullChecks.throwUninitialized("cameraProviderFuture");
                    throw null;
                }
                androidx.camera.lifecycle.c_2 cameraProvider = (androidx.camera.lifecycle.c_2) cameraProviderFuture.get();
                BoundUseCase[] useCases = new BoundUseCase[2];
                PreviewUseCase imagePreview = scannerFragment.imagePreview;
                if (imagePreview == null) {
                    NullChecks.throwUninitialized("imagePreview");
                    throw null;
                }
                useCases[0] = imagePreview;
                useCases[1] = imageAnalysis;
                // Preview at index 0 and analysis at index 1 are passed together with the fragment
                // and selector. The returned camera's control and info are checked for null and
                // stored on the fragment.
                BoundCamera camera = cameraProvider.b(scannerFragment, cameraSelector, useCases);
                CameraCommands cameraControl = camera.getCameraControl();
                NullChecks.checkExpressionNotNull("camera.cameraControl", cameraControl);
                scannerFragment.cameraControl = cameraControl;
                CameraDetails cameraInfo = camera.getCameraInfo();
                NullChecks.checkExpressionNotNull("camera.cameraInfo", cameraInfo);
                scannerFragment.cameraInfo = cameraInfo;
                d0_2 stateData = cameraInfo.getStateData();
                LifecycleOwner viewLifecycleOwner = scannerFragment.getViewLifecycleOwner();
                ScannerResultHandler scannerResultHandler = new ScannerResultHandler(scannerFragment, 1);
                // State changes are observed under the fragment's view lifecycle owner, not the
                // fragment itself, and are forwarded to the scanner result handler.
                stateData.observe(viewLifecycleOwner, new ObserverAdapter(9, scannerResultHandler));
                return;
            }
            case 14: {
                ForwardingCallback forwarding = (ForwardingCallback) this.first;
                ResponseCallback callback = (ResponseCallback) this.second;
                HttpResponse response = (HttpResponse) this.third;
                CallbackCall call = (CallbackCall) forwarding.call;
                // Cancellation is checked when the response is delivered. A call cancelled after
                // its response arrived still reports IOException("Canceled") instead of the
                // response.
                if (call.delegate.isCanceled()) {
                    callback.onFailure(call, new java.io.IOException("Canceled"));
                    return;
                } else {
                    callback.onResponse(call, response);
                    return;
                }
            }
            default: {
                ForwardingCallback forwarding = (ForwardingCallback) this.first;
                ResponseCallback callback = (ResponseCallback) this.second;
                Throwable th2 = (Throwable) this.third;
                // Covers every kind not listed above, including 2: the throwable is passed to the
                // failure callback together with the forwarding call.
                callback.onFailure((CallbackCall) forwarding.call, th2);
                return;
            }
        }
    }
}
