/*
 * Binds a layout that can come as several root views and has no variables. It keeps only the
 * Button from slot 5 and tags each root with this binding. setVariable rejects every id, and
 * executeBindings only clears the single dirty bit set by the constructor and invalidateAll, so no
 * view is ever written.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrivik.bono_xunta.R;

public final class ImageButtonBinding extends ButtonItemBindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        // These ids fill slots 1 to 5 of the six-slot array; slot 0 is the root layout, whose tag
        // is cleared.
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.button, 5);
    }

    public long dirtyFlags = -1L;

    public ImageButtonBinding(final View[] view) {
        this(view, bindViews(view));
    }

    private ImageButtonBinding(final View[] view, final Object[] objects) {
        // view[0] serves as the binding's root, so the array must hold at least one view.
        super(view[0], (Button) objects[5]); // button

        ((ConstraintLayout) objects[0]).setTag(null);

        for (View rootView : view) {
            rootView.setTag(R.id.dataBinding, this);
        }

        synchronized (this) {
            this.dirtyFlags = 1L;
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

    // collects the bound views of every root into one array
    private static Object[] bindViews(final View[] viewArr) {
        SparseIntArray sparseIntArray = sViewsWithIds;

        return mapBindings(null, viewArr, 6, null, sparseIntArray);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

}
