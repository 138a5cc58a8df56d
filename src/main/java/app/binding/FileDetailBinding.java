/*
 * Connects the file detail screen's views to a FileDetailViewModel. The constructor finds the
 * views, attaches this binding to the root, creates three click listeners and asks for a first
 * full pass. Five LiveData flags on the model each show or hide one group of views, and the file's
 * description fills the text view. executeBindings rereads only the groups whose bits are set.
 * onClick reads viewModel at click time and then navigates back, hands the file to onDelete, or
 * opens the file's URL in an external activity.
 */
package app.binding;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import callback.OnClickListener;
import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.model.File;

import callback.ClickHandler;
import app.sheet.NullChecks;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.FileDetailViewModel;
import util.BindingAdapters;
import util.NavigationHelper;

public final class FileDetailBinding extends AbstractFileDetailBinding implements ClickHandler {

    /**
     * Tells mapBindings which array index each view found by id receives: the app bar at 10
     * through imageView15 at 15.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * The constructor replaces this with 64. Bits 1, 2, 4, 8 and 16 mark LiveData slots 0 to 4 as
     * changed, and bit 64 makes every block in executeBindings run.
     */
    public long mDirtyFlags = -1L;

    public final OnClickListener deleteClickListener;

    public final OnClickListener openClickListener;

    public final OnClickListener backClickListener;

    static {
        sViewsWithIds.put(R.id.appBarLayout, 10);
        sViewsWithIds.put(R.id.imageView12, 11);
        sViewsWithIds.put(R.id.audio_view, 12);
        sViewsWithIds.put(R.id.imageView14, 13);
        sViewsWithIds.put(R.id.textView43, 14);
        sViewsWithIds.put(R.id.imageView15, 15);
    }

    public FileDetailBinding(View view) {
        // mapBindings returns a 16-entry array, and the private constructor relies on fixed
        // indexes, so a layout change must keep them in step.
        this(view, mapBindings(null, view, 16, null, sViewsWithIds));
    }

    private FileDetailBinding(View view, Object[] bindings) {
        // The superclass takes the views by position, and each cast must match the view at that
        // index, or construction fails with ClassCastException.
        super(view, (CardView) bindings[4], (VideoView) bindings[12], (Button) bindings[9], (ImageView) bindings[6], (ImageView) bindings[3], (ImageView) bindings[1], (ConstraintLayout) bindings[8], (TextView) bindings[2], (VideoView) bindings[5], (WebView) bindings[7]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[10];
        ImageView imageView = (ImageView) bindings[11];
        ImageView imageView2 = (ImageView) bindings[13];
        ImageView imageView3 = (ImageView) bindings[15];
        TextView textView = (TextView) bindings[14];
        // Clears the tags that mapBindings used to find these views.
        this.cardView.setTag(null);
        this.openButton.setTag(null);
        this.imagePreview.setTag(null);
        this.deleteButton.setTag(null);
        this.backButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.contentLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.videoView.setTag(null);
        this.webView.setTag(null);
        // Lets the binding be found again from the root view.
        view.setTag(R.id.dataBinding, this);
        this.deleteClickListener = new OnClickListener(2, this);
        this.openClickListener = new OnClickListener(3, this);
        this.backClickListener = new OnClickListener(1, this);
        // Request the initial full binding pass
        synchronized (this) {
            // 64 runs each executeBindings block once, with the listener setup that no other bit
            // triggers.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    // 1: navigate back, 2: delete the file, 3: open the file URL in a browser
    @Override
    public final void onClick(View v, int which) {
        FileDetailViewModel fileDetailViewModel;
        // A null viewModel makes every case return without acting, and any number other than 1 to
        // 3 does nothing.
        if (which != 1) {
            if (which != 2) {
                if (which == 3 && (fileDetailViewModel = this.viewModel) != null) {
                    NullChecks.checkNotNullParameter("v", v);
                    // getFile is called on each click, so the URL comes from the file the model
                    // holds at that moment. A null URL ends the click without any feedback.
                    String fileUrl = fileDetailViewModel.getFile().getFileUrl();
                    if (fileUrl != null) {
                        Context context = v.getContext();
                        NullChecks.checkNotNullExpressionValue("v.context", context);
                        try {
                            // A VIEW intent carrying the parsed URL lets whichever installed app
                            // handles it open the file.
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse(fileUrl));
                            context.startActivity(intent);
                            return;
                        } catch (ActivityNotFoundException unused) {
                            Toast.makeText(context, R.string.browser_not_available, 1).show();
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            FileDetailViewModel fileDetailViewModel2 = this.viewModel;
            if (fileDetailViewModel2 != null) {
                // The file is passed to onDelete, and the binding itself changes no view here.
                fileDetailViewModel2.onDelete.invoke(fileDetailViewModel2.getFile());
                return;
            }
            return;
        }
        FileDetailViewModel fileDetailViewModel3 = this.viewModel;
        if (fileDetailViewModel3 != null) {
            NullChecks.checkNotNullParameter("v", v);
            // Back navigation only checks viewModel for null and then uses the NavController found
            // from the clicked view.
            NavigationHelper.findNavController(v).navigateUp();
        }
    }

    @Override
    public final void executeBindings() {
        boolean errorVisible;
        String description;
        boolean failureVisible;
        boolean createdVisible;
        boolean successVisible;
        boolean loadingVisible;
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags under one lock keeps any bit set during this pass for
            // the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once, so every block in this pass uses the same model.
        FileDetailViewModel fileDetailViewModel = this.viewModel;
        // Each mask is one slot bit plus 32 and 64. For example, 97 = 64 + 32 + 1 for
        // noPreviewVisible. 127 covers all of them, so when no bit is set nothing below runs.
        if ((dirtyFlags & 127) != 0) {
            if ((dirtyFlags & 97) != 0) {
                LiveData noPreviewVisible = fileDetailViewModel != null ? fileDetailViewModel.noPreviewVisible : null;
                // Registering slot 0 makes noPreviewVisible changes reach onFieldChange as
                // localFieldId 0. Passing null drops any earlier registration.
                updateLiveDataRegistration(0, noPreviewVisible);
                // safeUnbox maps a null value to false, so with no viewModel every group is
                // hidden.
                loadingVisible = safeUnbox(noPreviewVisible != null ? (Boolean) noPreviewVisible.getValue() : null);
            } else {
                loadingVisible = false;
            }
            // Example: a pdfVisible change sets bit 2. 2 & 98 is nonzero, but 2 & 97, 100, 104, 96
            // and 112 are all zero, so only this read and the webView update run.
            if ((dirtyFlags & 98) != 0) {
                LiveData pdfVisible = fileDetailViewModel != null ? fileDetailViewModel.pdfVisible : null;
                updateLiveDataRegistration(1, pdfVisible);
                successVisible = safeUnbox(pdfVisible != null ? (Boolean) pdfVisible.getValue() : null);
            } else {
                successVisible = false;
            }
            if ((dirtyFlags & 100) != 0) {
                LiveData imageVisible = fileDetailViewModel != null ? fileDetailViewModel.imageVisible : null;
                updateLiveDataRegistration(2, imageVisible);
                createdVisible = safeUnbox(imageVisible != null ? (Boolean) imageVisible.getValue() : null);
            } else {
                createdVisible = false;
            }
            if ((dirtyFlags & 104) != 0) {
                LiveData audioVisible = fileDetailViewModel != null ? fileDetailViewModel.audioVisible : null;
                updateLiveDataRegistration(3, audioVisible);
                errorVisible = safeUnbox(audioVisible != null ? (Boolean) audioVisible.getValue() : null);
            } else {
                errorVisible = false;
            }
            // description is a plain field, not LiveData, so only a new viewModel (32) or a full
            // pass (64) refreshes it. A change inside the file object alone is not picked up.
            if ((dirtyFlags & 96) != 0) {
                File file = fileDetailViewModel != null ? fileDetailViewModel.getFile() : null;
                description = file != null ? file.getDescription() : null;
            } else {
                description = null;
            }
            if ((dirtyFlags & 112) != 0) {
                LiveData videoVisible = fileDetailViewModel != null ? fileDetailViewModel.videoVisible : null;
                updateLiveDataRegistration(4, videoVisible);
                failureVisible = safeUnbox(videoVisible != null ? (Boolean) videoVisible.getValue() : null);
            } else {
                failureVisible = false;
            }
        } else {
            // These defaults never reach a view, since every apply block below tests a mask
            // contained in 127.
            description = null;
            failureVisible = false;
            loadingVisible = false;
            successVisible = false;
            createdVisible = false;
            errorVisible = false;
        }
        // audioVisible decides whether cardView is shown.
        if ((dirtyFlags & 104) != 0) {
            BindingAdapters.setVisible(this.cardView, errorVisible);
        }
        if ((dirtyFlags & 97) != 0) {
            // noPreviewVisible alone drives both the open button and the content layout.
            BindingAdapters.setVisible(this.openButton, loadingVisible);
            BindingAdapters.setVisible(this.contentLayout, loadingVisible);
        }
        // Only the constructor and invalidateAll set bit 64, so listeners are attached only on
        // full passes.
        if ((dirtyFlags & 64) != 0) {
            this.openButton.setOnClickListener(this.openClickListener);
            this.deleteButton.setOnClickListener(this.deleteClickListener);
            this.backButton.setOnClickListener(this.backClickListener);
        }
        if ((dirtyFlags & 100) != 0) {
            BindingAdapters.setVisible(this.imagePreview, createdVisible);
        }
        if ((dirtyFlags & 96) != 0) {
            // When the model or the file is null, a null description is passed to the text
            // adapter.
            TextViewBindingAdapter.setText(this.descriptionText, description);
        }
        if ((dirtyFlags & 112) != 0) {
            BindingAdapters.setVisible(this.videoView, failureVisible);
        }
        if ((dirtyFlags & 98) != 0) {
            BindingAdapters.setVisible(this.webView, successVisible);
        }
    }

    /**
     * Returns true while any marked change has not yet been applied by executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots as executeBindings registers them; each marks one bit: slot 0 sets 1, 1 sets 2, 2
        // sets 4, 3 sets 8 and 4 sets 16. Any fieldId other than 0 is refused and leaves the flags
        // unchanged.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelNoPreviewVisible(fieldId);
            }
            case 1: {
                return onChangeViewModelPdfVisible(fieldId);
            }
            case 2: {
                return onChangeViewModelImageVisible(fieldId);
            }
            case 3: {
                return onChangeViewModelAudioVisible(fieldId);
            }
            case 4: {
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Handles slot 3 (audioVisible). Bit 8 reruns the block that shows or hides cardView.
     */
    public final boolean onChangeViewModelAudioVisible(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Handles slot 2 (imageVisible). Bit 4 reruns the imagePreview block.
     */
    public final boolean onChangeViewModelImageVisible(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Handles slot 0 (noPreviewVisible). Bit 1 reruns the openButton and contentLayout block.
     */
    public final boolean onChangeViewModelNoPreviewVisible(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Handles slot 1 (pdfVisible). Bit 2 reruns the webView block.
     */
    public final boolean onChangeViewModelPdfVisible(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, since bit 64 alone selects every block.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids are refused, and state is left unchanged.
        if (variableId != 3) {
            return false;
        }
        viewModel = (FileDetailViewModel) variable;
        synchronized (this) {
            // Bit 32 reruns every data block, so each LiveData registration moves to the new model
            // and the description is read again.
            mDirtyFlags |= 32L;
        }
        // Observers of this binding are told about the change before the rebind is scheduled.
        notifyPropertyChanged(3);
        requestRebind();
        return true;
    }
}
