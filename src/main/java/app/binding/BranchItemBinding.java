/*
 * Binds one branch row. The title shows the branch's trade name, and the subtitle shows the first
 * address line in bold, then postal code, city and council, all read from a BranchViewModel. Work
 * is tracked in dirtyFlags: bit 1 means a new view model and bit 2 means the row listener must be
 * attached. setViewModel and invalidateAll set these bits and request a rebind, and
 * executeBindings later clears them and writes the views. A tap on the root layout comes back
 * through onClick, which hands the view model's branch to its onBranchSelected callback.
 */
package app.binding;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.branches.BranchViewModel;
import callback.ClickHandler;
import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.model.Branch;
import app.sheet.NullChecks;

public final class BranchItemBinding extends TextBindingBase implements ClickHandler {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // divider2 has no binding expression but still gets slot 3 of the four-slot array that
        // mapBindings fills; slots 0 to 2 hold the root, title and subtitle.
        sViewsWithIds.put(R.id.divider2, 3);
    }

    public final callback.OnClickListener rowClickListener;

    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    public BranchItemBinding(final View view) {
        this(view, mapBindings(null, view, 4, null, sViewsWithIds));
    }

    private BranchItemBinding(final View view, final Object[] objects) {
        super(view, (TextView) objects[1], (TextView) objects[2]);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Case 1 is this row's only click source, and onClick ignores the number it receives.
        this.rowClickListener = new callback.OnClickListener(1, this);
        synchronized (this) {
            // Bit 2 passes both masks in executeBindings, so the first rebind attaches the
            // listener and also writes the texts from whatever view model is set by then.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) return false;
        }

        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        Spanned subtitle;
        Branch branch;
        String title = null;

        // The flags are copied and cleared under the lock, so bits set by another thread while
        // this pass runs are kept for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        BranchViewModel viewModel = this.viewModel;

        if ((flags & 3L) != 0L) {
            if (viewModel != null) {
                branch = viewModel.getBranch();
                // Each field is HTML-escaped before joining, so characters such as < or & in an
                // address show as text instead of markup; only the first line is wrapped in bold
                // tags.
                subtitle = Html.fromHtml(
                "<b>" + TextUtils.htmlEncode(String.valueOf(viewModel.getBranch().getLine1())) + "</b> "
                + TextUtils.htmlEncode(String.valueOf(viewModel.getBranch().getPostalCode())) + " "
                + TextUtils.htmlEncode(String.valueOf(viewModel.getBranch().getCity())) + " "
                + TextUtils.htmlEncode(String.valueOf(viewModel.getBranch().getCouncil()))
                );

                NullChecks.checkExpression("fromHtml(\"<b>${branch.li\u2026city} ${branch.council}\")", subtitle);
            } else {
                branch = null;
                subtitle = null;
            }

            if (branch != null) {
                title = branch.getTradename();
            }
        } else {
            subtitle = null;
        }

        if ((flags & 2L) != 0L) {
            this.rootLayout.setOnClickListener(this.rowClickListener);
        }

        if ((flags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }

    @Override
    public final void onClick(View view, int position) {
        BranchViewModel branchViewModel = this.viewModel;

        if (branchViewModel != null) {
            branchViewModel.onBranchSelected.invoke(branchViewModel.getBranch());
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId != 3) {
            return false;
        }
        setViewModel((BranchViewModel) variable);
        return true;
    }

    public final void setViewModel(BranchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        this.requestRebind();
    }
}
