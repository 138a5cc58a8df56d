/*
 * Decides before a capture whether to start an auto-exposure precapture trigger, and undoes it
 * afterward. preCapture sets triggerStarted only when AeConditions.shouldTrigger accepts the
 * capture result and triggerType. postCapture must run after it, and it cancels only a trigger
 * this instance began.
 */
package app.camera;

import adapters.TextBindingAdapters;
import completion.ResultCompleter;
import futures.AsyncStep;
import futures.ChainedFuture;
import futures.FutureOps;
import listenable.AsyncResult;
import scheduling.ExecutorSource;

import logging.CameraLog;

public final class AePrecaptureTrigger implements PipelineStep {

    public final CameraController camera;
    public final int triggerType;
    public final ResultCompleter completer;
    public boolean triggerStarted = false;

    public AePrecaptureTrigger(CameraController controller, int i, ResultCompleter completer) {
        this.camera = controller;
        this.triggerType = i;
        this.completer = completer;
    }

    @Override
    public final boolean isResultRequired() {
        // A capture result is needed only when triggerType is 0.
        return this.triggerType == 0;
    }

    @Override
    public final void postCapture() {
        if (this.triggerStarted) {
            CameraLog.debug("Camera2CapturePipeline", "cancel TriggerAePreCapture");
            this.camera.precaptureControl.updatePrecapture(false, true);
            this.completer.pending = false;
        }
    }

    @Override
    public final AsyncResult preCapture(android.hardware.camera2.TotalCaptureResult totalCaptureResult) {
        if (AeConditions.shouldTrigger(totalCaptureResult, this.triggerType)) {
            CameraLog.debug("Camera2CapturePipeline", "Trigger AE");
            this.triggerStarted = true;
            return FutureOps.transformAsync(ChainedFuture.from(TextBindingAdapters.asFuture(new TriggerResolver(this, 1))), new AsyncStep(new ResultFunction(0)), ExecutorSource.inline());
        }
        // No trigger was started, so the step resolves at once to false and postCapture later does
        // nothing.
        return FutureOps.immediate(Boolean.FALSE);
    }
}
