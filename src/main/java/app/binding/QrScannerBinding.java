/*
 * Binds the QR scanner layout to a ScannerViewModel, reading its result and torch state LiveData.
 * setScannerViewModel and onFieldChange set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits and updates only the views tied to them. The four
 * click listeners pass their ids back to onClick, which calls the model's permission request or
 * torch toggle, or navigates up.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.syrivik.bono_xunta.R;

import app.scanner.ScannerViewModel;
import callback.ClickHandler;
import util.BindingAdapters;
import util.NavigationHelper;

/**
 * Shows the scan card or the scan frame depending on the result flag. It also routes cancel,
 * close, torch and hint clicks.
 */
public final class QrScannerBinding extends ScannerBinding implements ClickHandler {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 is the result LiveData, bit 2 the torch state, bit 4 the view model and bit 8 the
     * listener setup; the constructor replaces -1 with 8.
     */
    public long mDirtyFlags = -1L;
    public final callback.OnClickListener fourthClickListener;
    public final callback.OnClickListener secondClickListener;
    public final callback.OnClickListener thirdClickListener;
    public final callback.OnClickListener firstClickListener;

    static {
        // Unbound views sit at slots 7 to 11; slots 1 to 6 are the tagged views and slot 0 is the
        // root.
        sViewsWithIds.put(R.id.animation, 7);
        sViewsWithIds.put(R.id.textView4, 8);
        sViewsWithIds.put(R.id.preview_view, 9);
        sViewsWithIds.put(R.id.scan_animation, 10);
        sViewsWithIds.put(R.id.textView6, 11);
    }

    public QrScannerBinding(View view) {
        this(view, mapBindings(null, view, 12, null, sViewsWithIds));
    }

    // Receives the views looked up from the layout by binding index.
    private QrScannerBinding(View view, Object[] bindings) {
        // Slots 2, 4, 5, 6, 1, 9 and 3 become cancelButton, scanCard, closeButton, torchButton,
        // scanFrame, previewView and hintView.
        super(view, (Button) bindings[2], (ConstraintLayout) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ConstraintLayout) bindings[1], (PreviewView) bindings[9], (TextView) bindings[3]);
        LottieAnimationView animation = (LottieAnimationView) bindings[7];
        LottieAnimationView scanAnimation = (LottieAnimationView) bindings[10];
        TextView textView4 = (TextView) bindings[8];
        TextView textView6 = (TextView) bindings[11];
        // Clears the tags on bound views after lookup; previewView is not among them.
        this.cancelButton.setTag(null);
        this.scanCard.setTag(null);
        this.closeButton.setTag(null);
        this.torchButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.scanFrame.setTag(null);
        this.hintView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Ids 1 to 4 are routed back to onClick on this binding.
        this.fourthClickListener = new callback.OnClickListener(4, this);
        this.secondClickListener = new callback.OnClickListener(2, this);
        this.thirdClickListener = new callback.OnClickListener(3, this);
        this.firstClickListener = new callback.OnClickListener(1, this);
        synchronized (this) {
            // Bit 8 also satisfies 0xd and 0xe, so the first pass reads both LiveData sources and
            // sets every view.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 3 is the scanner view model; other ids return false.
        if (variableId == 3) {
            setScannerViewModel((ScannerViewModel) variable);
            return true;
        }
        return false;
    }

    public final void setScannerViewModel(ScannerViewModel scannerViewModel) {
        this.scannerViewModel = scannerViewModel;
        // Bit 4 is in both 0xd and 0xe, so both LiveData sources are re-registered from the new
        // model.
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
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
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the result and goes to onChangeScannerViewModelResult; slot 1 is the torch
        // state and sets bit 2 for field id 0; other slots or field ids report no change.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return this.onChangeScannerViewModelResult(fieldId);
    }

    public final boolean onChangeScannerViewModelResult(int n) {
        // Sets bit 1 only for field id 0.
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void onClick(View view, int n) {
        // Id 1 asks the model for permission, ids 2 and 3 navigate up, and id 4 toggles the torch;
        // with no model, nothing happens.
        if (n == 1) {
            ScannerViewModel scannerViewModel = this.scannerViewModel;
            if (scannerViewModel != null) {
                scannerViewModel.requestPermission.invoke();
            }
        } else if (n == 2) {
            if (this.scannerViewModel != null) {
                NavigationHelper.findNavController(view).navigateUp();
            }
        } else if (n == 3) {
            if (this.scannerViewModel != null) {
                NavigationHelper.findNavController(view).navigateUp();
            }
        } else if (n == 4) {
            ScannerViewModel scannerViewModel = this.scannerViewModel;
            if (scannerViewModel != null) {
                scannerViewModel.toggleTorch.invoke();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long l;
        // Flags are taken and cleared in one locked step so changes during the pass survive for
        // the next one.
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ScannerViewModel scannerViewModel = this.scannerViewModel;
        boolean noResult = false;
        boolean hasResult = false;
        boolean torchOn = false;
        if ((0xfL & l) != 0L) {
            if ((l & 0xdL) != 0L) {
                LiveData<?> result;
                if (scannerViewModel != null) {
                    result = scannerViewModel.result;
                } else {
                    result = null;
                }
                // Keeps slot 0 observing the current model's result.
                this.updateLiveDataRegistration(0, result);
                // safeUnbox turns null into false, so with no model or no value yet, scanCard gets
                // true and scanFrame gets false.
                hasResult = ViewDataBinding.safeUnbox(result != null ? (Boolean) result.getValue() : null);
                noResult = !hasResult;
            }
            if ((l & 0xeL) != 0L) {
                LiveData<?> torchState;
                if (scannerViewModel != null) {
                    torchState = scannerViewModel.torchState;
                } else {
                    torchState = null;
                }
                this.updateLiveDataRegistration(1, torchState);
                // A null torch state also unboxes to false.
                torchOn = ViewDataBinding.safeUnbox(torchState != null ? (Boolean) torchState.getValue() : null);
            }
        }
        // Runs only on the initial bind. Keep this mapping: cancelButton gets firstClickListener,
        // closeButton third, torchButton fourth, hintView second.
        if ((8L & l) != 0L) {
            // Id 1 requests permission, id 3 navigates up, id 4 toggles the torch and id 2
            // navigates up.
            this.cancelButton.setOnClickListener(this.firstClickListener);
            this.closeButton.setOnClickListener(this.thirdClickListener);
            this.torchButton.setOnClickListener(this.fourthClickListener);
            this.hintView.setOnClickListener(this.secondClickListener);
        }
        if ((0xdL & l) != 0L) {
            // noResult is the negation of hasResult here, so exactly one of the two layouts gets
            // true.
            BindingAdapters.setVisible(this.scanCard, noResult);
            BindingAdapters.setVisible(this.scanFrame, hasResult);
        }
        if ((l & 0xeL) != 0L) {
            // Example: a torch change sets only bit 2; 0xe & 2 is 2 but 0xd & 2 is 0, so only the
            // activated state of torchButton updates.
            BindingAdapters.setActivated(this.torchButton, torchOn);
        }
    }
}
