/*
 * Holds the state a SuspendFunction call keeps between resumptions. When m is called, it stores
 * the incoming result, sets the sign bit of label and calls the owner's invoke again with itself
 * as the continuation.
 */
package app.core;

import ua.Continuation;
import wa.c_2;

public final class SuspendContinuation extends c_2 {
    public Object result;
    public int label;
    public final SuspendFunction owner;

    public SuspendContinuation(SuspendFunction owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object m(Object result) {
        this.result = result;
        // OR-ing with Integer.MIN_VALUE sets only the sign bit, leaving the lower bits of label as
        // they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
