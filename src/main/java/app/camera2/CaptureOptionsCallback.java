/*
 * Callback whose k method forwards a result to the target's executor field e, wrapped in a
 * CaptureDispatchRunnable. It returns a label string naming the operation, chosen by mode: mode 0
 * means clear, any other mode means add.
 */
package app.camera2;

import java.util.concurrent.Executor;

import p0.i_2;
import p0.j_2;
import app.camera2.c_2;

public final class CaptureOptionsCallback implements j_2 {
    public final int mode;
    public final c_2 target;

    public CaptureOptionsCallback(c_2 captureRequestOwner, int i) {
        this.mode = i;
        this.target = captureRequestOwner;
    }

    @Override
    public final Object k(i_2 captureResult) {
        switch (this.mode) {
            case 0:
                ((Executor) this.target.e).execute(new CaptureDispatchRunnable(this.target, captureResult, 1));
                return "clearCaptureRequestOptions";
            default:
                ((Executor) this.target.e).execute(new CaptureDispatchRunnable(this.target, captureResult, 0));
                return "addCaptureRequestOptions";
        }
    }
}
