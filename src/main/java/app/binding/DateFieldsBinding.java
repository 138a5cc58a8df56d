/*
 * Binds two date input fields, attaching a click listener and date-field setup to each through
 * BindingAdapters. Two LiveData slots exist, but executeBindings registers null in both.
 * onFieldChange maps slot 0 to bit 1 and slot 1 to bit 2, and each bit selects which input is set
 * up again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syrivik.bono_xunta.R;

import app.transactions.DateFieldClickListener;

import util.BindingAdapters;

public final class DateFieldsBinding extends ActivityBindingBase {
    public final TextInputEditText dateFromInput;
    public final TextInputEditText dateToInput;

    /**
     * Bit 1 is slot 0, bit 2 is slot 1 and bit 8 is a full rebind; the constructor replaces the
     * initial -1 with 8.
     */
    public long mDirtyFlags = -1L;
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Unbound views sit at slots 3 and 4; slots 1 and 2 are the two inputs and slot 0 is the
        // root.
        viewIds.put(R.id.textView35, 3);
        viewIds.put(R.id.textInputLayout3, 4);
    }

    public DateFieldsBinding(View view) {
        this(view, mapBindings(null, view, 5, null, DateFieldsBinding.viewIds));
    }

    // Receives the views looked up from the layout by binding index.
    private DateFieldsBinding(View view, Object[] objects) {
        // Two local field slots, the root view, and no binding component.
        super(2, view, null);
        TextInputLayout textInputLayout = (TextInputLayout) objects[4];
        TextView textView = (TextView) objects[3];
        ((ConstraintLayout) objects[0]).setTag(null);
        TextInputEditText textInputEditText = (TextInputEditText) objects[1];
        this.dateFromInput = textInputEditText;
        textInputEditText.setTag(null);
        TextInputEditText textInputEditText2 = (TextInputEditText) objects[2];
        this.dateToInput = textInputEditText2;
        textInputEditText2.setTag(null);
        view.setTag(R.id.dataBinding, DateFieldsBinding.this);
        synchronized (DateFieldsBinding.this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (DateFieldsBinding.this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 goes to onChangeShowBottomSheet, and slot 1 with field id 0 sets bit 2; anything
        // else reports no change.
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return onChangeShowBottomSheet(i2);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /** The layout's variable has no field here, so nothing is ever set. */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public final boolean onChangeShowBottomSheet(int i) {
        // Sets bit 1 only for field id 0.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long j;
        // Flags are read and cleared together under the lock so changes during the pass are kept
        // for the next one.
        synchronized (this) {
            j = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((j & 0xFL) != 0) {
            if ((j & 13L) != 0) {
                // A null registration leaves the slot observing nothing.
                updateLiveDataRegistration(0, null);
            }
            if ((j & 14L) != 0) {
                updateLiveDataRegistration(1, null);
            }
        }
        // 14 is bits 2, 4 and 8, so dateFromInput is set up on the first pass and after slot 1
        // changes, with a new listener each time.
        if ((14L & j) != 0) {
            View view = this.dateFromInput;
            view.setOnClickListener(new DateFieldClickListener(null));
            BindingAdapters.bindDateField(this.dateFromInput);
        }
        // 13 is bits 1, 4 and 8, so dateToInput follows slot 0. Example: bit 1 alone gives 13 & 1
        // = 1 and 14 & 1 = 0, so only dateToInput is set up again.
        if ((j & 13L) != 0) {
            View view2 = this.dateToInput;
            view2.setOnClickListener(new DateFieldClickListener(null));
            BindingAdapters.bindDateField(this.dateToInput);
        }
    }
}
