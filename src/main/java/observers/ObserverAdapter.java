/*
 * Bridges LiveData's Observer interface to a Kotlin function, so Kotlin lambdas can observe
 * LiveData.
 */
package observers;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * A LiveData Observer that hands each value to a Kotlin function (the SAM adapter Kotlin writes
 * for `Observer { function(it) }`); kind only tells the call sites apart.
 */
public final class ObserverAdapter<T> implements Observer<T> {
    public final int kind;
    public final Function1<? super T, ?> function;

    public ObserverAdapter(int kind, Function1<? super T, ?> function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void onChanged(T value) {
        // The function's return value is discarded; null values are passed on as they are.
        function.invoke(value);
    }
}
