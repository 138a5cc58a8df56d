/*
 * One-argument function used as a default branch callback; the two shared instances differ only in
 * the kind field that invoke switches on.
 */
package ui.branches;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.syrivik.qbonos.model.Branch;

import kotlin.Unit;

import app.sheet.NullChecks;

/**
 * Both shared instances behave the same: invoke only checks that the branch is non-null and
 * returns Unit.INSTANCE, whatever the kind.
 */
public final class BranchCallback extends Lambda implements Function1 {
    public BranchCallback(int kind) {
        // super(1) records an arity of one, matching the single-argument invoke.
        super(1);
        this.kind = kind;
    }

    public final int kind;
    public static final BranchCallback ON_SELECT = new BranchCallback(0);
    public static final BranchCallback ON_DEFAULT = new BranchCallback(1);

    @Override
    public final Object invoke(Object branch) {
        switch (kind) {
            case 0: {
                // The cast comes before the null check, so an argument that is not a Branch fails
                // with ClassCastException, while null passes the cast and fails the check.
                Branch branch1 = (Branch) branch;
                NullChecks.checkNotNullParameter("it", branch1);
                return Unit.INSTANCE;
            }
            default: {
                Branch branch1 = (Branch) branch;
                NullChecks.checkNotNullParameter("it", branch1);
                return Unit.INSTANCE;
            }
        }
    }
}
