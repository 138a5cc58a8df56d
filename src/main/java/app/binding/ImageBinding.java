/*
 * Binds a layout that has no variables and observes no data, so mDirtyFlags only records whether
 * the one pending pass has run. The constructor and invalidateAll set bit 1 and schedule
 * executeBindings, which just clears it. hasPendingBindings is therefore true only between those
 * calls.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrivik.bono_xunta.R;

public final class ImageBinding extends BindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.imageView9, 1);
    }

    public ImageBinding(View view) {
        // mapBindings returns two entries: the root at 0 and the id-mapped image at 1.
        this(view, mapBindings(null, view, 2, null, sViewsWithIds));
    }

    private ImageBinding(View view, Object[] bindings) {
        super(0, view, null);
        ImageView imageView = (ImageView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No data is observed, so every change report is refused.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable is accepted, whatever the id.
        return false;
    }
}
