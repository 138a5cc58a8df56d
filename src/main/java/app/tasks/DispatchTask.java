/*
 * Packs many unrelated one-shot jobs into one Runnable: kind picks a branch, which casts target
 * and argument to the types it needs and acts on them. Several branches hand work on by building
 * further DispatchTasks. SerialExecutor wraps each queued command as kind 0. Kind 14 processes a
 * capture and posts kind 15, 16 or 17 to the main executor, and those in turn post kind 21, 20 or
 * 19 to the picture request's executor. Kind 22 delegates to reportTerminatedSurface; every other
 * branch is written inline.
 */
package app.tasks;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Size;
import android.view.Surface;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import app.camera.CallbackRegistry;
import app.camera.CameraController;
import app.camera.CameraInstance;
import app.camera.CaptureResolver;
import app.camera.CaptureResultDispatcher;
import app.camera.RepeatingSession;
import app.camera.ResultListener;
import app.camera.StreamStateController;

import app.camera3.CameraHandle;
import app.camera3.CameraStatus;
import app.camera3.CaptureCallback;
import app.camera3.CaptureFailure;
import app.camera3.DeferredSurface;
import app.camera3.FlagHolder;
import app.camera3.ImageAvailableListener;
import app.camera3.PendingAction;
import app.camera3.StateObserver;
import app.camera3.StatusValue;

import binding.TextBindingAdapters;

import callbacks.MultiCallback;

import com.bumptech.glide.manager.u_2;

import common.Logger;

import completion.CaptureResult2;

import concurrent.SharedExecutor;
import concurrent.TaskExecutor;

import core.CaptureDefaults;
import core.CaptureFailedException;
import core.CaptureUseCase;
import core.CapturedImage;
import core.ImageReaderWrapper;
import core.ImageSource;
import core.OutputEvent;
import core.OutputTarget;
import core.PreviewDefaults;
import core.PreviewUseCase;
import core.RequestedSurface;
import core.SavedOutput;
import core.SurfaceSupplier;

import effects.GlRenderer;
import effects.GlSurfaceProcessor;
import effects.OutputSurface;
import effects.QueuedRequest;
import effects.ResolverTask;
import effects.SurfaceReleaser;

import executors.ExecutorProvider;

import function.ResultCallback;

import futures.ChainedFuture;
import futures.FunctionAdapter;
import futures.FutureChain;
import futures.FutureUtils;

import listenable.PendingResult;

import observe.ObserverBinding;

import preview.FileNavigationRunnable;
import preview.FinishStep;
import preview.StreamStatus;
import preview.SurfaceProviderBridge;
import preview.TransformStep;

import processing.CaptureProcessor;
import processing.CaptureQueue;
import processing.CaptureTracker;
import processing.PictureRequest;
import processing.ProcessingCallback;
import processing.ProcessingRequest;
import processing.RequestCallback;

import takephoto.CaptureErrorHandler;

// Runs one of several small tasks, selected by kind, on a target with one argument.
public final class DispatchTask implements Runnable {
    /**
     * Values 0 to 28 select their own branch; any other value runs the default branch, which
     * expects a SurfaceProviderBridge target.
     */
    public final int kind;
    public final Object target;
    /**
     * Cast separately in each branch, so a target or argument of the wrong type fails with
     * ClassCastException only when run() executes.
     */
    public final Object argument;

    public DispatchTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    // Logs the surface's termination; an unexpected failure is rethrown together with the recorded stack trace.
    private final void reportTerminatedSurface() {
        DeferredSurface deferrable = (DeferredSurface) target;
        String stackTrace = (String) argument;
        Size size = DeferredSurface.undefinedSize;
        // getClass() calls here and in other branches only force a NullPointerException when the
        // object is null.
        deferrable.getClass();
        try {
            // Blocks the running thread until the termination future completes; on normal
            // completion the active count is decremented and logged against the total count.
            deferrable.terminationFuture.get();
            deferrable.logCounts("Surface terminated", DeferredSurface.activeCount.decrementAndGet(), DeferredSurface.totalCount.get());
        } catch (Exception e) {
            Logger.error("DeferrableSurface", "Unexpected surface termination for " + deferrable + "\nStack Trace:\n" + stackTrace);
            // closed and useCount are read under the surface's own lock so the message shows one
            // consistent snapshot of both.
            synchronized (deferrable.lock) {
                throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", deferrable, Boolean.valueOf(deferrable.closed), Integer.valueOf(deferrable.useCount)), e);
            }
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                SerialExecutor executor = (SerialExecutor) target;
                Runnable runnable = (Runnable) argument;
                executor.getClass();
                try {
                    // The finally block starts the next queued task even when this one throws;
                    // without it a failing task would leave the SerialExecutor's running slot set
                    // and its queue would never advance again.
                    runnable.run();
                } finally {
                    executor.scheduleNext();
                }
                return;
            }
            case 1: {
                CameraController camera = (CameraController) target;
                CaptureCallback listener = (CaptureCallback) argument;
                // The listener is removed from both the callback set and the executor map so no
                // executor entry outlives its listener.
                CallbackRegistry registry = camera.callbackSet;
                ((Set) registry.callbacks).remove(listener);
                ((Map) registry.callbackExecutors).remove(listener);
                return;
            }
            case 2: {
                CameraController camera = (CameraController) target;
                CaptureResult2 callback = (CaptureResult2) argument;
                // The resolver is built from the camera's current sequence number, and its
                // future's outcome is passed on to callback through FutureUtils.propagate on the
                // shared executor.
                long time = camera.sequenceNumber();
                CaptureResolver resolver = new CaptureResolver(0, time, camera);
                FutureUtils.propagate(true, TextBindingAdapters.toFuture(resolver), callback, ExecutorProvider.sharedExecutor());
                return;
            }
            case 3: {
                ((CaptureCallback) target).onCompleted((FlagHolder) argument);
                return;
            }
            case 4: {
                ((CaptureCallback) target).onFailed((CaptureFailure) argument);
                return;
            }
            case 5: {
                CaptureResultDispatcher owner = (CaptureResultDispatcher) target;
                TotalCaptureResult result = (TotalCaptureResult) argument;
                int version = CaptureResultDispatcher.version;
                owner.getClass();
                // Listeners whose onResult returns true are collected first and removed after the
                // loop, so the set is not changed while it is being iterated. For example, if two
                // of three listeners match, both are dropped and the third stays registered for
                // later results.
                HashSet matches = new HashSet();
                Set callbacks = (Set) owner.listeners;
                for (ResultListener item : (Set<ResultListener>) callbacks) {
                    if (item.onResult(result)) {
                        matches.add(item);
                    }
                }
                if (!matches.isEmpty()) {
                    callbacks.removeAll(matches);
                }
                return;
            }
            case 6: {
                CameraInstance camera = (CameraInstance) target;
                CaptureResult2 callback = (CaptureResult2) argument;
                RepeatingSession info = camera.repeatingSession;
                // With no repeating session the answer is FALSE; otherwise it is whether the
                // attach state reports that session's id as attached.
                if (info == null) {
                    callback.set(Boolean.FALSE);
                } else {
                    String sessionId = CameraInstance.sessionIdOf(info);
                    callback.set(camera.attachState.isAttached(sessionId));
                }
                return;
            }
            case 7: {
                CameraInstance camera = (CameraInstance) target;
                String useCaseName = (String) argument;
                camera.getClass();
                camera.debugLog("Use case " + useCaseName + " INACTIVE", null);
                // The use case is marked inactive before the session config is refreshed, so the
                // refresh sees the new state.
                camera.attachState.markInactive(useCaseName);
                camera.refreshSessionConfig();
                return;
            }
            case 8: {
                ((PendingAction) target).perform();
                return;
            }
            case 9: {
                ((Surface) target).release();
                ((SurfaceTexture) argument).release();
                return;
            }
            case 10: {
                u_2 source = (u_2) target;
                ImageAvailableListener listener = (ImageAvailableListener) argument;
                source.getClass();
                // The source itself is passed to the listener; kind 12 does the same for an
                // ImageReaderWrapper.
                listener.onAvailable(source);
                return;
            }
            case 11: {
                ImageSource first = (ImageSource) target;
                ImageSource second = (ImageSource) argument;
                CaptureDefaults unused = CaptureUseCase.defaults;
                first.release();
                // The second image source may be null; the first is released unconditionally.
                if (second != null) {
                    second.release();
                }
                return;
            }
            case 12: {
                ImageReaderWrapper owner = (ImageReaderWrapper) target;
                ImageAvailableListener listener = (ImageAvailableListener) argument;
                owner.getClass();
                listener.onAvailable(owner);
                return;
            }
            case 13: {
                SurfaceSupplier handler = (SurfaceSupplier) target;
                RequestedSurface result = (RequestedSurface) argument;
                PreviewDefaults unused = PreviewUseCase.defaults;
                handler.onSurfaceRequested(result);
                return;
            }
            case 14: {
                CaptureProcessor processor = (CaptureProcessor) target;
                ProcessingRequest request = (ProcessingRequest) argument;
                processor.getClass();
                // Every outcome, success or failure, goes to this callback and is always posted to
                // the main executor.
                RequestCallback callback = request.callback;
                try {
                    CapturedImage result;
                    // A null outputOptions means an in-memory capture delivered as kind 15;
                    // otherwise the image is written out and the saved output is delivered as kind
                    // 16.
                    if (callback.outputOptions == null) {
                        result = processor.processInMemory(request);
                        Executor exec = ExecutorProvider.mainExecutor();
                        Runnable delivery = new DispatchTask(callback, 15, result);
                        exec.execute(delivery);
                    } else {
                        SavedOutput result2 = processor.processToFile(request);
                        Executor exec = ExecutorProvider.mainExecutor();
                        Runnable delivery = new DispatchTask(callback, 16, result2);
                        exec.execute(delivery);
                    }
                } catch (CaptureFailedException e) {
                    CaptureFailedException error = e;
                    Executor exec = ExecutorProvider.mainExecutor();
                    Runnable delivery = new DispatchTask(callback, 17, error);
                    exec.execute(delivery);
                } catch (OutOfMemoryError e) {
                    CaptureFailedException error = new CaptureFailedException("Processing failed due to low memory.", e);
                    Executor exec = ExecutorProvider.mainExecutor();
                    Runnable delivery = new DispatchTask(callback, 17, error);
                    exec.execute(delivery);
                } catch (RuntimeException e) {
                    CaptureFailedException error = new CaptureFailedException("Processing failed.", e);
                    Executor exec = ExecutorProvider.mainExecutor();
                    Runnable delivery = new DispatchTask(callback, 17, error);
                    exec.execute(delivery);
                }
                return;
            }
            case 15: {
                RequestCallback holder = (RequestCallback) target;
                CapturedImage result = (CapturedImage) argument;
                CaptureTracker state = (CaptureTracker) holder.tracker;
                state.getClass();
                // Must run on the main thread. A tracker that was aborted drops the result
                // silently; otherwise it is marked complete and the image is forwarded to the
                // picture request's executor as kind 21.
                TextBindingAdapters.checkMainThread();
                if (!state.aborted) {
                    androidx.camera.extensions.internal.sessionprocessor.f_2.g("onImageCaptured() must be called before onFinalResult()", state.captureCompletion.future.isDone());
                    state.markComplete();
                    PictureRequest handler = state.request;
                    handler.getClass();
                    Runnable delivery = new DispatchTask(handler, 21, result);
                    handler.executor.execute(delivery);
                }
                return;
            }
            case 16: {
                RequestCallback holder = (RequestCallback) target;
                SavedOutput result = (SavedOutput) argument;
                // Same steps as kind 15, but the saved output is forwarded as kind 20.
                CaptureTracker state = (CaptureTracker) holder.tracker;
                state.getClass();
                TextBindingAdapters.checkMainThread();
                if (!state.aborted) {
                    androidx.camera.extensions.internal.sessionprocessor.f_2.g("onImageCaptured() must be called before onFinalResult()", state.captureCompletion.future.isDone());
                    state.markComplete();
                    PictureRequest handler = state.request;
                    handler.getClass();
                    Runnable delivery = new DispatchTask(handler, 20, result);
                    handler.executor.execute(delivery);
                }
                return;
            }
            case 17: {
                RequestCallback holder = (RequestCallback) target;
                CaptureFailedException error = (CaptureFailedException) argument;
                // Same steps as kind 15, but the failure is forwarded as kind 19 so the request's
                // error handler receives it.
                CaptureTracker state = (CaptureTracker) holder.tracker;
                state.getClass();
                TextBindingAdapters.checkMainThread();
                if (!state.aborted) {
                    androidx.camera.extensions.internal.sessionprocessor.f_2.g("onImageCaptured() must be called before onFinalResult()", state.captureCompletion.future.isDone());
                    state.markComplete();
                    TextBindingAdapters.checkMainThread();
                    PictureRequest handler = state.request;
                    handler.getClass();
                    Runnable delivery = new DispatchTask(handler, 19, error);
                    handler.executor.execute(delivery);
                }
                return;
            }
            case 18: {
                CaptureQueue owner = (CaptureQueue) target;
                CaptureTracker item = (CaptureTracker) argument;
                // Drops the finished tracker from the queue's pending collection.
                owner.pending.remove(item);
                return;
            }
            case 19: {
                PictureRequest handler = (PictureRequest) target;
                CaptureFailedException error = (CaptureFailedException) argument;
                CaptureErrorHandler captureErrorHandler = handler.callback;
                // A missing callback raises an IllegalStateException instead of silently dropping
                // the error.
                if (captureErrorHandler == null) {
                    throw new IllegalStateException("One and only one callback is allowed.");
                }
                captureErrorHandler.onCaptureError(error);
                return;
            }
            case 20: {
                PictureRequest handler = (PictureRequest) target;
                SavedOutput resultParcel = (SavedOutput) argument;
                CaptureErrorHandler captureErrorHandler = handler.callback;
                Objects.requireNonNull(captureErrorHandler);
                Objects.requireNonNull(resultParcel);
                // The saved output is handed to FileNavigationRunnable kind 17 on the UI thread of
                // the fragment's activity; requireActivity throws if the fragment has no activity
                // at that moment.
                Fragment fragment = captureErrorHandler.fragment;
                fragment.requireActivity().runOnUiThread(new FileNavigationRunnable(resultParcel, 17, fragment));
                return;
            }
            case 21: {
                PictureRequest handler = (PictureRequest) target;
                handler.getClass();
                throw null;
            }
            case 22: {
                reportTerminatedSurface();
                return;
            }
            case 23: {
                ObserverBinding holder = (ObserverBinding) target;
                StateObserver observer = (StateObserver) argument;
                ((androidx.lifecycle.g0_2) holder.source).removeObserver(observer);
                return;
            }
            case 24: {
                StateObserver openRequest = (StateObserver) target;
                StatusValue stateMachine = (StatusValue) argument;
                // Nothing happens once the observer's active flag is cleared.
                if (openRequest.active.get()) {
                    stateMachine.getClass();
                    StreamStateController session = openRequest.controller;
                    session.getClass();
                    CameraStatus state = (CameraStatus) stateMachine.state;
                    StreamStatus idle = StreamStatus.IDLE;
                    // Any closing or released camera state stops monitoring. The stream state goes
                    // to IDLE, and the pending chain, if any, is cancelled without interrupting it
                    // and then forgotten.
                    if (state == CameraStatus.CLOSING || state == CameraStatus.CLOSED || state == CameraStatus.RELEASING || state == CameraStatus.RELEASED) {
                        session.updateState(idle);
                        if (session.monitoring) {
                            session.monitoring = false;
                            Future future = (PendingResult) session.pendingFuture;
                            if (future != null) {
                                future.cancel(false);
                                session.pendingFuture = null;
                            }
                        }
                    } else if (state == CameraStatus.OPENING || state == CameraStatus.OPEN || state == CameraStatus.PENDING_OPEN) {
                        // For opening, open or pending-open states, a chain is started only when
                        // none is running, so a second event such as OPEN after OPENING does
                        // nothing. Other camera states are ignored.
                        if (!session.monitoring) {
                            CameraHandle config = (CameraHandle) session.camera;
                            session.updateState(idle);
                            // The same list is passed to both the ResolverTask and the
                            // MultiCallback, so both work on one shared collection.
                            ArrayList list = new ArrayList();
                            FutureChain chain = FutureChain.from(TextBindingAdapters.toFuture(new ResolverTask(1, session, config, list)));
                            TransformStep callback = new TransformStep(session);
                            SharedExecutor executor = ExecutorProvider.sharedExecutor();
                            chain.getClass();
                            // The stages run in order on the shared executor: the ResolverTask's
                            // future first, then TransformStep, then FinishStep.
                            ChainedFuture stage1 = FutureUtils.transform(chain, callback, executor);
                            FinishStep finish = new FinishStep(session);
                            SharedExecutor executor2 = ExecutorProvider.sharedExecutor();
                            ChainedFuture stage2 = FutureUtils.transform(stage1, new FunctionAdapter(finish), executor2);
                            // The last stage is stored so that a later closing state can cancel
                            // the whole chain.
                            session.pendingFuture = stage2;
                            MultiCallback callback2 = new MultiCallback(session, list, config, 14);
                            FutureUtils.addCallback(stage2, callback2, ExecutorProvider.sharedExecutor());
                            // The flag is set last, after the chain and its callback are in place.
                            session.monitoring = true;
                        }
                    }
                }
                return;
            }
            case 25: {
                GlSurfaceProcessor owner = (GlSurfaceProcessor) target;
                OutputTarget request = (OutputTarget) argument;
                TaskExecutor executor = owner.glExecutor;
                ProcessingCallback callback = new ProcessingCallback(owner, 2, request);
                OutputSurface outputSurface = (OutputSurface) request;
                boolean pending;
                // The listener is installed and eventPending is read under the surface's lock. An
                // event raised before the listener existed is therefore found here and dispatched
                // at once instead of being lost.
                synchronized (outputSurface.lock) {
                    outputSurface.listenerExecutor = executor;
                    outputSurface.eventListener = callback;
                    pending = outputSurface.eventPending;
                }
                if (pending) {
                    outputSurface.dispatchEvent();
                }
                Surface surface = outputSurface.surface;
                GlRenderer manager = owner.renderer;
                // The renderer is made ready and checked to be on its thread before its surface
                // map is touched.
                manager.ensureReady(true);
                manager.ensureThread();
                HashMap surfaces = manager.outputSurfaceMap;
                // An existing entry for this surface is kept; only a new surface gets the
                // placeholder value.
                if (!surfaces.containsKey(surface)) {
                    surfaces.put(surface, GlRenderer.placeholder);
                }
                // Records which Surface serves this request on the processor.
                owner.outputSurfaces.put(request, surface);
                return;
            }
            case 26: {
                GlSurfaceProcessor owner = (GlSurfaceProcessor) target;
                RequestedSurface frame = (RequestedSurface) argument;
                owner.inputCount++;
                GlRenderer manager = owner.renderer;
                manager.ensureReady(true);
                manager.ensureThread();
                int textureId = manager.textureId;
                // The texture uses the renderer's texture id and takes the frame's requested size;
                // for example, a 1920x1080 resolution gives a 1920x1080 default buffer.
                SurfaceTexture texture = new SurfaceTexture(textureId);
                texture.setDefaultBufferSize(frame.resolution.getWidth(), frame.resolution.getHeight());
                Surface surface = new Surface(texture);
                // The frame receives the Surface together with a SurfaceReleaser that runs on the
                // GL executor and holds both the texture and the surface.
                frame.provide(surface, owner.glExecutor, new SurfaceReleaser(owner, texture, surface));
                // New frames are reported to the processor on its GL handler.
                texture.setOnFrameAvailableListener(owner, owner.glHandler);
                return;
            }
            case 27: {
                GlSurfaceProcessor owner = (GlSurfaceProcessor) target;
                QueuedRequest listener = (QueuedRequest) argument;
                // Only queues the request; nothing is rendered here.
                owner.pendingRequests.add(listener);
                return;
            }
            case 28: {
                OutputSurface outputSurface = (OutputSurface) target;
                AtomicReference reference = (AtomicReference) argument;
                outputSurface.getClass();
                ((ResultCallback) reference.get()).accept(new OutputEvent(outputSurface));
                return;
            }
            default: {
                SurfaceProviderBridge owner = (SurfaceProviderBridge) target;
                RequestedSurface frame = (RequestedSurface) argument;
                // Forwards the surface request to the view's surface supplier.
                owner.view.surfaceSupplier.onSurfaceRequested(frame);
                return;
            }
        }
    }
}
