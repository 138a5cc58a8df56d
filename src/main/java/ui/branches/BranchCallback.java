package ui.branches;

import callbacks.ClickHandler;

import cb.j_2;

import com.syrivik.qbonos.model.Branch;

import ra.l_2;

import app.sheet.NullChecks;

/**
 * Both shared instances behave the same: invoke only checks that the branch is non-null and
 * returns l_2.a, whatever the kind.
 */
public final class BranchCallback extends j_2 implements ClickHandler {
    public BranchCallback(int kind) {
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
                Branch branch1 = (Branch) branch;
                NullChecks.checkNotNullParameter("it", branch1);
                return l_2.a;
            }
            default: {
                Branch branch1 = (Branch) branch;
                NullChecks.checkNotNullParameter("it", branch1);
                return l_2.a;
            }
        }
    }
}
