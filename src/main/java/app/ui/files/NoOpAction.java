/*
 * Kotlin zero-argument lambda that does nothing and returns Unit; NOOP is the shared instance used
 * as a default callback.
 */
package app.ui.files;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0
{
    public NoOpAction(int i)
    {
        super(i);
    }

    @Override
    public final Object invoke()
    {
        return Unit.INSTANCE;
    }

    public static final NoOpAction NOOP = new NoOpAction(0);
}
