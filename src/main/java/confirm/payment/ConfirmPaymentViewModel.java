package confirm.payment;

import androidx.lifecycle.b1_2;
import androidx.lifecycle.g0_2;

import tasks.TaskExecutor;

public final class ConfirmPaymentViewModel extends b1_2 {
    /**
     * Starts as an empty string, not null, until an error sets it.
     */
    public final g0_2 errorMessage = new g0_2( "" );

    public int counter;

    public final TaskExecutor executor = new TaskExecutor( 21 );
}
