/*
 * Binds a loading layout, a progress bar plus the message view, that has no bound expressions, so
 * its dirty flags only record that the first pass is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.syrivik.bono_xunta.R;

public final class LoadingMessageBinding extends MessageBinding {
    /**
     * The progress bar is at slot 1 and the message at slot 2; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.message, 2);
    }

    public LoadingMessageBinding(View view) {
        this(view, mapBindings(null, view, 3, null, sViewsWithIds));
    }

    // Receives the views looked up from the layout by binding index.
    private LoadingMessageBinding(View view, Object[] bindings) {
        // Slot 2 becomes messageView through MessageBinding.
        super(view, (TextView) bindings[2]);
        ProgressBar progressBar = (ProgressBar) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 marks the pending initial pass, which executeBindings clears.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change is ignored.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
