package app.ui.files;

import app.callbacks.ClickHandler;
import app.sheet.NullChecks;

import base.UnitResult;

import com.syrivik.qbonos.model.File;

import functions.LambdaBase;

public final class FileClickAction extends LambdaBase implements ClickHandler
{
    public final int variant;

    public FileClickAction(int variant)
    {
        super(1);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj)
    {
        UnitResult unit = UnitResult.INSTANCE;
        // Every variant behaves the same way: it rejects a null File and returns the unit result.
        switch (variant)
        {
            case 0:
                // A non-File argument throws ClassCastException here. A null passes the cast and
                // is rejected by the check below.
                File it = (File) obj;
                switch (variant)
                {
                    case 0:
                        NullChecks.checkParameterNotNull("it", it);
                        break;

                    default:
                        NullChecks.checkParameterNotNull("it", it);
                        break;
                }
                return unit;
            default:
                it = (File) obj;
                switch (variant)
                {
                    case 0:
                        NullChecks.checkParameterNotNull("it", it);
                        break;

                    default:
                        NullChecks.checkParameterNotNull("it", it);
                        break;
                }
                return unit;
        }
    }

    /**
     * Shared instances. Each one keeps no state beyond its variant.
     */
    public static final FileClickAction ZERO = new FileClickAction(0);
    public static final FileClickAction ONE = new FileClickAction(1);
}
