/*
 * Binding for a layout whose only mapped view besides the root is the navigation host, with no
 * variables and no observed data. Construction maps two view slots, clears the root's tag,
 * registers itself on the root view and schedules one pass. executeBindings only clears
 * pendingFlags, so hasPendingBindings turns false after that pass and again after each
 * invalidateAll cycle.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.syrivik.bono_xunta.R;

public final class HostBindingImpl extends FragmentBindingBase {

    /**
     * Puts nav_host_fragment in slot 1 of the mapped views array, and slot 0 is the root layout
     * cast in the constructor.
     */
    public static final SparseIntArray VIEW_ID_INDEXES = new SparseIntArray();

    static {

        VIEW_ID_INDEXES.put(R.id.nav_host_fragment, 1);
    }

    public long pendingFlags = -1L;

    public HostBindingImpl(View rootView) {
        // 2 is the size of the views array, one slot each for indexes 0 and 1.
        this(rootView, mapBindings(null, rootView, 2, null, VIEW_ID_INDEXES));
    }

    // Receives the views mapped from the layout after the static mapping call.
    private HostBindingImpl(View view, Object[] views) {
        super(0, view, null);

        ((ConstraintLayout) views[0]).setTag(null);

        // Lets DataBindingUtil.getBinding find this binding from the root view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // With no local fields registered, no change can need a rebind.
        return false;
    }

    /**
     * Nothing is bound here: the pass clears the flag, and hasPendingBindings() then says false.
     */
    @Override
    protected final void executeBindings() {
        synchronized (this) {
            pendingFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call reports the variable as unknown.
        return false;
    }
}
