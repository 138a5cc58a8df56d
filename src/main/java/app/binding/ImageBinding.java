package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrivik.bono_xunta.R;

/**
 * Binding for a layout with no expressions. Nothing is observed, and a pass only clears the flags.
 */
public final class ImageBinding extends BindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.imageView9, 1);
    }

    public ImageBinding(View view) {
        // Two slots: 0 is the root and 1 is imageView9.
        this(view, androidx.databinding.i_2.g(view, 2, sViewsWithIds));
    }

    private ImageBinding(View view, Object[] bindings) {
        super(0, view, null);
        ImageView imageView = (ImageView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        j();
    }

    @Override
    public final void d() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean h(int localFieldId, int fieldId, Object object) {
        // There are no observed slots, so no change is ever accepted.
        return false;
    }
}
