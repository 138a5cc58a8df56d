/*
 * Maps StateData.DataStatus ordinals to case numbers: CREATED 1, SUCCESS 2, FAILURE 3, ERRORS 4
 * and LOADING 5; unlisted constants keep 0.
 */
package app.transactions;

import com.syrivik.qbonos.core.StateData;

public abstract class TransactionLoadStatusMap {
    public static final int[] $SwitchMap$com$syrivik$qbonos$core$StateData$DataStatus;

    static {
        int[] is = new int[StateData.DataStatus.values().length];
        // A NoSuchFieldError for a constant missing at run time is caught per entry, so only that
        // slot stays 0.
        try {
            is[StateData.DataStatus.CREATED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[StateData.DataStatus.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[StateData.DataStatus.FAILURE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[StateData.DataStatus.ERRORS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[StateData.DataStatus.LOADING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$syrivik$qbonos$core$StateData$DataStatus = is;
    }
}
