/*
 * Offers two shared Function1 instances that take a Transaction, check that it is non-null and
 * return Unit with no other effect; both variants run the same check. TransactionDetailViewModel
 * starts its onEvent callback with IGNORE_TRANSACTION.
 */
package app.transactions;

import kotlin.jvm.functions.Function1;
import app.sheet.NullChecks;

import com.syrivik.qbonos.model.Transaction;

import kotlin.jvm.internal.Lambda;

public final class IgnoreTransactionLambda extends Lambda implements Function1 {
    public static final IgnoreTransactionLambda IGNORE_TRANSACTION;
    public static final IgnoreTransactionLambda IGNORE_CLICK;
    public final int variant;

    /**
     * The variant only chooses between branches that behave the same, so any int gives the same
     * result.
     */
    public IgnoreTransactionLambda(int i) {
        super(1);
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (i) {
            case 0:
                // A value that is not a Transaction fails here with ClassCastException, while null
                // passes the cast and reaches checkParameter.
                Transaction transaction = (Transaction) obj;
                switch (this.variant) {
                    case 0:
                        NullChecks.checkParameter("it", transaction);
                        break;
                    default:
                        NullChecks.checkParameter("it", transaction);
                        break;
                }
                return unit;
            default:
                Transaction transaction2 = (Transaction) obj;
                switch (this.variant) {
                    case 0:
                        NullChecks.checkParameter("it", transaction2);
                        break;
                    default:
                        NullChecks.checkParameter("it", transaction2);
                        break;
                }
                return unit;
        }
    }

    static {
        IGNORE_TRANSACTION = new IgnoreTransactionLambda(0);
        IGNORE_CLICK = new IgnoreTransactionLambda(1);
    }
}
