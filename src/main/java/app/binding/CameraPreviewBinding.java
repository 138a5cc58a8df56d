/*
 * Connects the photo screen's views to a PhotoPreviewViewModel. The constructor finds the views,
 * attaches this binding to the root, builds one listener per action and asks for a full pass.
 * setVariable, onFieldChange and invalidateAll only set bits. Either directly or through
 * ViewDataBinding, they then schedule executeBindings, which reads and clears mDirtyFlags under
 * the object lock and reapplies only the groups whose bits are set. onClick reads viewModel at
 * click time, so a new viewModel needs no new listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import callback.OnClickListener;
import com.syrivik.bono_xunta.R;

import callback.ClickHandler;
import app.sheet.NullChecks;
import takephoto.PhotoPreviewViewModel;
import util.BindingAdapters;
import util.NavigationHelper;

/**
 * Binds the photo screen. permissionNeeded switches between the capture and photo layouts, torchOn
 * activates the torch icon, and five clickable views call onClick.
 */
public final class CameraPreviewBinding extends CameraBinding implements ClickHandler {
    /**
     * Gives mapBindings the array index of each view it finds by id rather than by tag: the
     * animation at 8 through imageView18 at 11.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The constructor replaces this with 8. Bit 1 is slot 0 (permissionNeeded), bit 2 is slot 1
     * (torchOn), and bit 8 is the full pass.
     */
    public long mDirtyFlags = -1L;
    public final OnClickListener torchClickListener;
    public final OnClickListener usePhotoClickListener;
    public final OnClickListener retakeClickListener;
    public final OnClickListener backClickListener;
    public final OnClickListener closeClickListener;

    static {
        sViewsWithIds.put(R.id.animation, 8);
        sViewsWithIds.put(R.id.textView4, 9);
        sViewsWithIds.put(R.id.preview_view, 10);
        sViewsWithIds.put(R.id.imageView18, 11);
    }

    public CameraPreviewBinding(View view) {
        // mapBindings returns a 12-entry array, and the private constructor casts entries by fixed
        // index, so these indexes must stay in step with the layout.
        this(view, mapBindings(null, view, 12, null, sViewsWithIds));
    }

    private CameraPreviewBinding(View view, Object[] bindings) {
        super(view, (Button) bindings[2], (ConstraintLayout) bindings[4], (ImageView) bindings[6], (ImageView) bindings[5], (ImageView) bindings[7], (ConstraintLayout) bindings[1], (PreviewView) bindings[10], (TextView) bindings[3]);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) bindings[8];
        ImageView imageView = (ImageView) bindings[11];
        TextView textView = (TextView) bindings[9];
        this.retakeButton.setTag(null);
        this.captureLayout.setTag(null);
        this.closeButton.setTag(null);
        this.usePhotoButton.setTag(null);
        this.torchButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.photoLayout.setTag(null);
        this.backText.setTag(null);
        // Storing the binding under R.id.dataBinding lets it be looked up again from the root
        // view.
        view.setTag(R.id.dataBinding, this);
        // The first argument is the onClick case: 1 retake, 2 back text, 3 use photo, 4 close, 5
        // torch.
        this.torchClickListener = new OnClickListener(5, this);
        this.usePhotoClickListener = new OnClickListener(3, this);
        this.retakeClickListener = new OnClickListener(1, this);
        this.backClickListener = new OnClickListener(2, this);
        this.closeClickListener = new OnClickListener(4, this);
        // Every read and write of mDirtyFlags holds this object's lock, so a bit set by a callback
        // cannot be lost while executeBindings reads and clears the field.
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public void onClick(View view, int i) {
        switch (i) {
            case 1:
                PhotoPreviewViewModel retakeViewModel = this.viewModel;
                if (retakeViewModel != null) {
                    // The retake button calls onRequestPermission, not onCapture.
                    retakeViewModel.onRequestPermission.invoke();
                    return;
                }
                return;
            case 2:
                // The back text and the close button (case 4) take the same path. viewModel is
                // only checked for null, and navigation uses the NavController found from the
                // clicked view.
                if (this.viewModel != null) {
                    NullChecks.checkNotNullParameter("view", view);
                    NavigationHelper.findNavController(view).navigateUp();
                    return;
                }
                return;
            case 3:
                PhotoPreviewViewModel usePhotoViewModel = this.viewModel;
                if (usePhotoViewModel != null) {
                    usePhotoViewModel.onCapture.invoke();
                    return;
                }
                return;
            case 4:
                if (this.viewModel != null) {
                    NullChecks.checkNotNullParameter("view", view);
                    NavigationHelper.findNavController(view).navigateUp();
                    return;
                }
                return;
            case 5:
                PhotoPreviewViewModel cancelViewModel = this.viewModel;
                if (cancelViewModel != null) {
                    cancelViewModel.onToggleTorch.invoke();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void executeBindings() {
        boolean captureVisible;
        boolean photoVisible;
        boolean cancelEnabled;
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step keeps any bit set during this pass for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PhotoPreviewViewModel viewModel = this.viewModel;
        // 13 = 8 + 4 + 1 selects the permissionNeeded block, and 14 = 8 + 4 + 2 selects the
        // torchOn block.
        if ((dirtyFlags & 15) != 0) {
            // Example: after setVariable only bit 4 is set. Both this block and the torchOn block
            // then rerun and move their LiveData registrations to the new model, while the
            // listener block (bit 8) is skipped.
            if ((dirtyFlags & 13) != 0) {
                LiveData permissionNeeded = viewModel != null ? viewModel.permissionNeeded : null;
                // Registering slot 0 makes a later permissionNeeded change reach onFieldChange
                // with localFieldId 0. Passing null, when there is no viewModel, drops any earlier
                // registration.
                updateLiveDataRegistration(0, permissionNeeded);
                // safeUnbox turns a null value into false, so without a viewModel photoLayout is
                // hidden and captureLayout is shown.
                photoVisible = safeUnbox(permissionNeeded != null ? (Boolean) permissionNeeded.getValue() : null);
                captureVisible = !photoVisible;
            } else {
                // These defaults never reach a view, because the apply blocks below test the same
                // masks.
                captureVisible = false;
                photoVisible = false;
            }
            if ((dirtyFlags & 14) != 0) {
                LiveData torchOn = viewModel != null ? viewModel.torchOn : null;
                updateLiveDataRegistration(1, torchOn);
                // torchOn is read as a Boolean, and that value activates or deactivates the torch
                // button.
                cancelEnabled = safeUnbox(torchOn != null ? (Boolean) torchOn.getValue() : null);
            } else {
                cancelEnabled = false;
            }
        } else {
            cancelEnabled = false;
            captureVisible = false;
            photoVisible = false;
        }
        // Only the constructor and invalidateAll set bit 8, so listeners are attached only on full
        // passes.
        if ((dirtyFlags & 8) != 0) {
            this.retakeButton.setOnClickListener(this.retakeClickListener);
            this.closeButton.setOnClickListener(this.closeClickListener);
            this.usePhotoButton.setOnClickListener(this.usePhotoClickListener);
            this.torchButton.setOnClickListener(this.torchClickListener);
            this.backText.setOnClickListener(this.backClickListener);
        }
        if ((dirtyFlags & 13) != 0) {
            BindingAdapters.setVisible(this.captureLayout, captureVisible);
            BindingAdapters.setVisible(this.photoLayout, photoVisible);
        }
        if ((dirtyFlags & 14) != 0) {
            BindingAdapters.setActivated(this.torchButton, cancelEnabled);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means a change has been marked but executeBindings has not yet
            // consumed it.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes ViewDataBinding schedule a rebind, while false ignores the event.
        if (localFieldId == 0) {
            return onChangeViewModelScanning(fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        // For slot 1 (torchOn), only fieldId 0 counts, and it sets bit 2 so that only the torch
        // block reruns.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Slot 0 is permissionNeeded. Bit 1 reruns the block that switches the capture and photo layouts.
     */
    public final boolean onChangeViewModelScanning(int fieldId) {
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
            // This assigns rather than ORs, because bit 8 alone already selects every block in
            // executeBindings.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 3) {
            return false;
        }
        viewModel = (PhotoPreviewViewModel) variable;
        synchronized (this) {
            // Bit 4 reruns both LiveData blocks, so their registrations follow the new viewModel.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        requestRebind();
        return true;
    }

    /**
     * Public here so TakePhotoFragment, which assigns viewModel itself, can ask for the rebind.
     */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
