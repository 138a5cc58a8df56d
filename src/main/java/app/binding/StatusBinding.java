/*
 * Shows the connection error view, the list or the progress bar according to the status of the
 * merchant StateLiveData held by the SessionViewModel's repository. setViewModel, invalidateAll
 * and onFieldChange each set one bit in mDirtyFlags and schedule a rebind. executeBindings then
 * reads and clears that mask under the lock, re-registers the observed LiveData in slot 0 and
 * shows or hides the three views. A later change to that LiveData comes back through onFieldChange
 * as bit 1, which starts the cycle again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.core.StateData;
import com.syrivik.qbonos.core.StateLiveData;
import com.syrivik.qbonos.core.view.ConnectionErrorView;

import util.BindingAdapters;
import ui.branches.SessionViewModel;

public final class StatusBinding extends RecyclerBinding {
    /**
     * Assigns binding indexes 4 and 5 to two views that have ids, so mapBindings fills them in,
     * although this class never reads them.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.textView, 5);
    }

    public StatusBinding(View view) {
        // mapBindings fills a six-entry array: tagged views at indexes 0 to 3, and the id-mapped
        // views at 4 and 5.
        this(view, mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private StatusBinding(View view, Object[] objArr) {
        // The index order is 2 for the error view, 3 for the list and 1 for the progress bar;
        // these must match the layout's tags.
        super(view, (ConnectionErrorView) objArr[2], (RecyclerView) objArr[3], (ProgressBar) objArr[1]);
        this.connectionErrorView.setTag(null);
        this.recyclerView.setTag(null);
        this.progressBar.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 makes the first executeBindings() see a nonzero mask of 7, so every view gets bound once.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SessionViewModel sessionViewModel = this.viewModel;
        // Bits 1 (LiveData changed), 2 (view model set) and 4 (full rebind) are the only inputs;
        // if none is set, no view is touched.
        long changedFlags = dirtyFlags & 7L;
        StateData.DataStatus status = null;
        boolean errorVisible = false;
        boolean successVisible;
        boolean isErrors;
        boolean loadingVisible;
        if (changedFlags != 0L) {
            androidx.lifecycle.LiveData stateLiveData;
            if (sessionViewModel != null) {
                stateLiveData = (StateLiveData) sessionViewModel.repository.merchant;
            } else {
                stateLiveData = null;
            }
            // Listens to the current LiveData in slot 0; with a null view model it passes null, so
            // the old LiveData no longer reports changes.
            updateLiveDataRegistration(0, stateLiveData);
            StateData value;
            if (stateLiveData != null) {
                value = (StateData) stateLiveData.getValue();
            } else {
                value = null;
            }
            if (value != null) {
                status = value.getStatus();
            }
            // A missing view model, LiveData or value leaves status null, so all three flags are
            // false. For example, LOADING makes only the progress bar visible.
            successVisible = status == StateData.DataStatus.SUCCESS;
            isErrors = status == StateData.DataStatus.ERRORS;
            loadingVisible = status == StateData.DataStatus.LOADING;
            if (changedFlags != 0L) {
                // Bits 8 and 0x10 are added only to this local copy and select which branch the
                // FAILURE check below may use.
                if (isErrors) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
        } else {
            successVisible = false;
            isErrors = false;
            loadingVisible = false;
        }
        // The failure state is only evaluated when the status is not ERRORS
        boolean isFailure = (dirtyFlags & 8L) != 0L && status == StateData.DataStatus.FAILURE;
        long bindFlags = dirtyFlags & 7L;
        if (bindFlags != 0L) {
            // The error view appears for ERRORS or FAILURE, and the two cases are exclusive
            // because FAILURE is checked only when bit 8 is set.
            errorVisible = isErrors || isFailure;
        }
        if (bindFlags != 0L) {
            // All three views are updated together, so their visibility always reflects the same
            // status.
            BindingAdapters.setVisible(this.connectionErrorView, errorVisible);
            BindingAdapters.setVisible(this.recyclerView, successVisible);
            BindingAdapters.setVisible(this.progressBar, loadingVisible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; field id 0 signals a new LiveData value and marks bit 1 for the
        // next executeBindings.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 4; because 4 is inside the mask 7, the next pass
            // still rebinds every view.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 3, the view model, is accepted; other ids return false so the caller
        // knows the variable was not set.
        if (variableId != 3) {
            return false;
        }
        setViewModel((SessionViewModel) variable);
        return true;
    }

    /**
     * Setting bit 2 makes the next pass read the new view model's LiveData and switch the slot 0
     * registration to it.
     */
    public final void setViewModel(SessionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
}
