package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrivik.bono_xunta.R;

/**
 * No expressions: views are only looked up and tagged, so executeBindings() has nothing to write
 * and only clears the flags.
 */
public final class TicketItemBindingImpl extends TicketItemBindingBase {

    // Views without binding expressions, mapped to their slot in the bindings array.
    public static final SparseIntArray viewIndexById = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIndexById.put(R.id.title, 1);
        viewIndexById.put(R.id.imageView, 2);
        viewIndexById.put(R.id.image, 3);
        viewIndexById.put(R.id.subtitle, 4);
        viewIndexById.put(R.id.button, 5);
    }

    public TicketItemBindingImpl(View[] rootView) {
        this(rootView, createBindings(rootView));
    }

    /**
     * Every root view gets this binding as its dataBinding tag, not just views[0].
     */
    private TicketItemBindingImpl(View[] views, Object[] objects) {
        super(views[0], (Button) objects[5], (ImageView) objects[3], (TextView) objects[4], (TextView) objects[1]);
        ((ConstraintLayout) objects[0]).setTag(null);
        for (View v : views) {
            v.setTag(R.id.dataBinding, this);
        }
        synchronized (this) {
            // Setting 1 before requestRebind() makes the binding start out pending;
            // executeBindings() then just clears it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private static Object[] createBindings(View[] views) {
        final SparseIntArray indexes = viewIndexById;
        // Six slots cover indices 0 to 5, the highest index in viewIndexById.
        return mapBindings(null, views, 6, null, indexes);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
