/*
 * Passes a finished task's outcome to a completer. An error is wrapped by a2_2.c and passed to d;
 * with no error, a true t_2 flag d calls j(null), otherwise the task's e value goes to d.
 */
package app.tasks2;

import lb.f_2;
import lb.g_2;

import s5.a2_2;

import y5.OnCompleteListener;
import y5.Task;
import y5.t_2;

public final class TaskCompletionHandler implements OnCompleteListener {
    public final f_2 completer;

    public TaskCompletionHandler(g_2 completer) {
        this.completer = completer;
    }

    @Override
    public final void onComplete(Task task) {
        Exception error = task.d();
        if (error == null) {
            // The cast requires a t_2 task; any other Task type throws ClassCastException here.
            if (((t_2) task).d) {
                completer.j(null);
            } else {
                completer.d(task.e());
            }
        } else {
            completer.d(a2_2.c(error));
        }
    }
}
