/*
 * Shows one of four states of the file list screen, driven by the merchant StateLiveData in the
 * view model's repository: a connection error, a progress bar, an empty-data view, or the list
 * container. executeBindings reads the status, and on SUCCESS also the file count, then sets all
 * four visibilities together. The action button forwards clicks to the view model's callback. Bit
 * 1 marks a merchant change, bit 2 a new viewModel and bit 4 a full pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import callback.OnClickListener;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.core.StateData;
import com.syrivik.qbonos.core.StateLiveData;
import com.syrivik.qbonos.core.view.ConnectionErrorView;
import com.syrivik.qbonos.core.view.EmptyDataView;
import com.syrivik.qbonos.model.File;
import com.syrivik.qbonos.model.Merchant;

import java.util.List;

import callback.ClickHandler;
import app.ui.files.FilesViewModel;
import util.BindingAdapters;

public final class ListScreenBinding extends ListBinding implements ClickHandler {
    /**
     * Only the RecyclerView is found by id, at index 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final OnClickListener actionClickListener;

    static {
        sViewsWithIds.put(R.id.list, 6);
    }

    public ListScreenBinding(View view) {
        this(view, mapBindings(null, view, 7, null, sViewsWithIds));
    }

    private ListScreenBinding(View view, Object[] bindings) {
        super(view, (ConnectionErrorView) bindings[4], (CoordinatorLayout) bindings[2], (EmptyDataView) bindings[1], (ExtendedFloatingActionButton) bindings[3], (RecyclerView) bindings[6], (ProgressBar) bindings[5]);
        this.connectionErrorView.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.emptyDataView.setTag(null);
        this.actionButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.actionClickListener = new OnClickListener(1, this);
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void onClick(View view, int i) {
        // The click id is ignored because there is only one listener, and with no viewModel the
        // click is dropped.
        FilesViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        viewModel.callback.invoke();
    }

    @Override
    public void executeBindings() {
        boolean errors;
        boolean loading;
        boolean success;
        StateData stateData;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FilesViewModel viewModel = this.viewModel;
        // Any of bits 1, 2 or 4 rereads the state. Bits 8 to 64 exist only in this local copy and
        // are never stored.
        long statusFlags = dirtyFlags & 7;
        boolean listVisible = false;
        if (statusFlags != 0) {
            LiveData merchantData = viewModel != null ? viewModel.repository.merchant : null;
            // Slot 0 follows the merchant LiveData, so its changes reach onFieldChange as
            // localFieldId 0.
            updateLiveDataRegistration(0, merchantData);
            stateData = merchantData != null ? (StateData) merchantData.getValue() : null;
            StateData.DataStatus dataStatus = stateData != null ? stateData.getStatus() : null;
            // A null viewModel, LiveData, value or status makes all three flags false, which hides
            // all four views.
            success = dataStatus == StateData.DataStatus.SUCCESS;
            errors = dataStatus == StateData.DataStatus.ERRORS;
            loading = dataStatus == StateData.DataStatus.LOADING;
            // Select which file-count checks are evaluated below
            if (statusFlags != 0) {
                if (success) {
                    // 80 is 64 + 16 and enables both file-count checks. 40 is 32 + 8, which the
                    // test below does not match, so both checks stay false.
                    dirtyFlags |= 80;
                } else {
                    dirtyFlags |= 40;
                }
            }
        } else {
            errors = false;
            loading = false;
            success = false;
            stateData = null;
        }
        boolean emptyVisible;
        boolean hasFiles;
        if ((dirtyFlags & 80) != 0) {
            Merchant data = stateData != null ? (Merchant) stateData.getData() : null;
            List<File> files = data != null ? data.getFiles() : null;
            // Example: SUCCESS with three files gives size 3, so hasFiles is true and the list
            // container is shown. Zero files, or a null list, show the empty view instead.
            int size = files != null ? files.size() : 0;
            emptyVisible = (dirtyFlags & 16) != 0 && size == 0;
            hasFiles = (dirtyFlags & 64) != 0 && size > 0;
        } else {
            emptyVisible = false;
            hasFiles = false;
        }
        long bindFlags = dirtyFlags & 7;
        if (bindFlags != 0) {
            // Outside SUCCESS, only the error view or the progress bar can be shown, and the list
            // container and empty view stay hidden.
            if (!success) {
                emptyVisible = false;
            }
            if (success) {
                listVisible = hasFiles;
            }
        } else {
            emptyVisible = false;
        }
        if (bindFlags != 0) {
            BindingAdapters.setVisible(this.connectionErrorView, errors);
            BindingAdapters.setVisible(this.coordinatorLayout, listVisible);
            BindingAdapters.setVisible(this.emptyDataView, emptyVisible);
            BindingAdapters.setVisible(this.progressBar, loading);
        }
        // Bit 4 comes only from the constructor and invalidateAll.
        if ((dirtyFlags & 4) != 0) {
            this.actionButton.setOnClickListener(this.actionClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        StateLiveData stateLiveData = (StateLiveData) object;
        // Only fieldId 0 marks bit 1, and returning true makes ViewDataBinding schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 3) {
            return false;
        }
        viewModel = (FilesViewModel) variable;
        synchronized (this) {
            // Bit 2 rereads the state from the new model and moves the slot 0 registration to it.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        requestRebind();
        return true;
    }
}
