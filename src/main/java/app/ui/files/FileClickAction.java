/*
 * One-argument Kotlin callback that, for either variant, casts its argument to File, rejects null
 * through the "it" parameter check and returns Unit without doing anything else.
 */
package app.ui.files;

import kotlin.jvm.functions.Function1;
import app.sheet.NullChecks;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import com.syrivik.qbonos.model.File;

public final class FileClickAction extends Lambda implements Function1
{
    public final int variant;

    public FileClickAction(int variant)
    {
        // Arity 1 tells Kotlin this lambda takes one argument.
        super(1);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj)
    {
        Unit unit = Unit.INSTANCE;
        // Every branch of both switches takes the same path: a non-File argument throws
        // ClassCastException, and a null fails the check.
        switch (variant)
        {
            case 0:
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
     * Shared instances; since both variants act the same, either one can be reused without
     * allocating.
     */
    public static final FileClickAction ZERO = new FileClickAction(0);
    public static final FileClickAction ONE = new FileClickAction(1);
}
