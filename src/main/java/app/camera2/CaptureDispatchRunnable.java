/*
 * Wraps a target and a result so that running it passes the result to the target's d method on
 * whichever thread runs it; both mode branches make that same call.
 */
package app.camera2;

import p0.i_2;
import app.camera2.c_2;

public final class CaptureDispatchRunnable implements Runnable {
    public final int mode;
    public final i_2 result;
    public final c_2 target;

    public CaptureDispatchRunnable(c_2 captureRequestOwner, i_2 captureResult, int i) {
        this.mode = i;
        this.target = captureRequestOwner;
        this.result = captureResult;
    }

    @Override
    public final void run() {
        // Either mode value, including any other than 0, ends in the same call to target.d with
        // the stored result.
        switch (this.mode) {
            case 0:
                this.target.d(this.result);
                return;
            default:
                this.target.d(this.result);
                return;
        }
    }
}
