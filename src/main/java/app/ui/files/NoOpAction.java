package app.ui.files;

import app.callbacks.ZeroArgCallback;

import base.UnitResult;

import functions.LambdaBase;

/**
 * This callback ignores its call and only returns the unit result.
 */
public final class NoOpAction extends LambdaBase implements ZeroArgCallback
{
    public NoOpAction(int i)
    {
        super(i);
    }

    @Override
    public final Object invoke()
    {
        return UnitResult.INSTANCE;
    }

    /**
     * One shared instance, used as a default where no action is set.
     */
    public static final NoOpAction NOOP = new NoOpAction(0);
}
