/*
 * Supplies two shared Function0 instances whose invoke does nothing and returns Unit;
 * TransactionDetailViewModel starts menuAction with NO_OP.
 */
package app.transactions;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction NO_OP;
    public static final NoOpAction NO_OP_ALT;

    /**
     * The int is ignored, so both instances behave the same.
     */
    public NoOpAction(int i) {
        super(0);
    }

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }

    static {
        NO_OP = new NoOpAction(0);
        NO_OP_ALT = new NoOpAction(1);
    }
}
