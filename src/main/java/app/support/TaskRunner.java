/*
 * Creation of the shared runner is done once under the lock even when first calls race; the thread
 * is started before its looper is requested, because a looper is only available from a running
 * thread. runTask is static and does not use that handler thread: it links the callable to a
 * TaskSource, runs it on BackgroundExecutor and returns the source's task at once, before the
 * callable has run.
 */
package app.support;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Callable;

import app.tasks.LooperHandler;
import async.CompletedTask;
import async.DelegatingTaskRunnable;
import async.TaskSource;

/**
 * Keeps a handler on a dedicated "MLHandler" thread and submits callables to the background executor.
 */
public final class TaskRunner {
    public static final Object lock = new Object();
    public final LooperHandler handler;
    public static TaskRunner instance;

    public TaskRunner(Looper looper) {
        this.handler = new LooperHandler(looper);
    }

    public static TaskRunner getInstance() {
        synchronized(lock) {
            if (instance == null) {
                HandlerThread thread = new HandlerThread("MLHandler", 9);
                thread.start();
                instance = new TaskRunner(thread.getLooper());
            }

            return instance;
        }
    }

    public static CompletedTask runTask(Callable callable) {
        TaskSource source = new TaskSource();
        DelegatingTaskRunnable runnable = new DelegatingTaskRunnable(callable, source, 8);
        BackgroundExecutor.INSTANCE.execute(runnable);
        return source.task;
    }
}
