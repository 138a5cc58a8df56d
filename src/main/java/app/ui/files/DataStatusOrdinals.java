/*
 * Builds a table, once when the class loads, that maps StateData.DataStatus ordinals to the fixed
 * indices 1 to 5, for dispatch that does not rely on declaration order.
 */
package app.ui.files;

import com.syrivik.qbonos.core.StateData;

public abstract class DataStatusOrdinals
{
    // Maps each status ordinal to a fixed index; statuses missing at runtime are skipped
    public static final int[] STATUS_INDEX;

    static
    {
        // Sized to the enum's constant count at runtime; an ordinal not listed below keeps the
        // value 0.
        int[] indices = new int[StateData.DataStatus.values().length];
        try
        {
            // Each constant has its own try block, so one failed lookup does not stop the rest
            // from being filled.
            indices[StateData.DataStatus.CREATED.ordinal()] = 1;
        } catch (NoSuchFieldError e)
        {
        }
        try
        {
            indices[StateData.DataStatus.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e)
        {
        }
        try
        {
            indices[StateData.DataStatus.FAILURE.ordinal()] = 3;
        } catch (NoSuchFieldError e)
        {
        }
        try
        {
            indices[StateData.DataStatus.ERRORS.ordinal()] = 4;
        } catch (NoSuchFieldError e)
        {
        }
        try
        {
            indices[StateData.DataStatus.LOADING.ordinal()] = 5;
        } catch (NoSuchFieldError e)
        {
        }
        STATUS_INDEX = indices;
    }
}
