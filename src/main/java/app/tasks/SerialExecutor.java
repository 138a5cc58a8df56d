/*
 * An executor with two modes chosen by the constructor. Mode 0 queues each command wrapped as
 * DispatchTask kind 0 and hands one at a time to the delegate. Each wrapper calls scheduleNext
 * after its command, which starts the next queued wrapper, so commands run in submission order
 * without overlapping. Mode 1 passes commands straight through; when the delegate throws, it
 * reports the failure on the handles before rethrowing. The lock, queue and running fields hold
 * different types in each mode.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

import concurrent.SharedExecutor;

import taskapi.TaskHandle;
import taskapi.TaskResult;

public final class SerialExecutor implements Executor {
    public final int mode;
    public final Executor delegate;
    public final Object lock;
    public final Object queue;
    /**
     * In mode 0, this holds the wrapper handed to the delegate that has not yet scheduled its
     * successor, or null when idle.
     */
    public Object running;

    /**
     * Forwards tasks to the executor and reports a rejected task through the given handles.
     */
    public SerialExecutor(Executor executor, TaskHandle lock, TaskHandle queue, TaskResult running) {
        mode = 1;
        this.delegate = executor;
        this.lock = lock;
        this.queue = queue;
        this.running = running;
    }

    /**
     * Runs tasks one at a time on the given executor.
     */
    public SerialExecutor(SharedExecutor executor) {
        mode = 0;
        lock = new Object();
        queue = new ArrayDeque<Runnable>();
        this.delegate = executor;
    }

    public final void scheduleNext() {
        synchronized (lock) {
            Runnable next = (Runnable) ((Queue) queue).poll();
            running = next;
            if (next != null) {
                // The delegate is called while the lock is held, so no concurrent execute can see
                // a stale running value.
                delegate.execute(next);
            }
        }
    }

    @Override
    public final void execute(Runnable command) {
        switch (mode) {
            case 1: {
                TaskHandle first = (TaskHandle) lock;
                TaskHandle second = (TaskHandle) queue;
                TaskResult result = (TaskResult) running;
                try {
                    delegate.execute(command);
                    return;
                } catch (RuntimeException e) {
                    // Report the rejection, then rethrow it.
                    if (first.isCanceled()) {
                        second.cancel();
                    } else {
                        result.setException(e);
                    }
                    throw e;
                }
            }
            default: {
                synchronized (lock) {
                    ((Queue) queue).add(new DispatchTask(this, 0, command));
                    // A non-null running means a wrapper is in flight and will pick up this one
                    // through its own scheduleNext when it finishes.
                    if (((Runnable) running) == null) {
                        // No task was scheduled. Schedule it.
                        scheduleNext();
                    }
                }
                return;
            }
        }
    }
}
