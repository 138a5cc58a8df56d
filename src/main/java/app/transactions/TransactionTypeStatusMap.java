/*
 * Maps each Transaction.Type ordinal to a case number, SALE to 1 and ADD to 2; other constants,
 * and those that throw NoSuchFieldError at run time, keep 0.
 */
package app.transactions;

import com.syrivik.qbonos.model.Transaction;

public abstract class TransactionTypeStatusMap {
    public static final int[] $SwitchMap$com$syrivik$qbonos$model$Transaction$Type;

    static {
        int[] is = new int[Transaction.Type.values().length];
        try {
            is[Transaction.Type.SALE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Transaction.Type.ADD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$syrivik$qbonos$model$Transaction$Type = is;
    }
}
