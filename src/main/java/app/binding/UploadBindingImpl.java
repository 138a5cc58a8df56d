/*
 * Binds the file-upload screen to an AddFileViewModel. Five Boolean LiveData (videoVisible,
 * pdfVisible, imageVisible, audioVisible, noPreviewVisible) are observed under local field ids 0
 * to 4 and drive the visibility of the preview and progress views, while the temp file's original
 * name fills fileNameView. Each change sets one dirty bit, and executeBindings takes and clears
 * the bits and re-reads only the matching sources. The three click listeners route back into
 * onClick, which posts the upload request, navigates up, or opens the file's URL in another app.
 * Without a view model, every visibility reads as false and clicks do nothing.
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
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.OnClickListener;
import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.core.StateLiveData;
import com.syrivik.qbonos.model.TempFile;
import com.syrivik.qbonos.model.UploadFileRequest;

import api.MerchantService;
import anchor.MerchantRepository;
import app.files.AddFileViewModel;
import callback.ClickHandler;
import app.poster.PosterApiCallback;
import androidx.databinding.adapters.TextViewBindingAdapter;
import util.BindingAdapters;
import util.NavigationHelper;

@SuppressWarnings("all")
public final class UploadBindingImpl extends UploadBindingBase implements ClickHandler {

    /**
     * Maps layout view ids to slots 10 to 15 of the views array built by mapBindings.
     */
    public static final SparseIntArray VIEW_ID_INDEXES = new SparseIntArray();

    static {

        VIEW_ID_INDEXES.put(R.id.appBarLayout, 10);
        VIEW_ID_INDEXES.put(R.id.audio_view, 11);
        VIEW_ID_INDEXES.put(R.id.imageView14, 12);
        VIEW_ID_INDEXES.put(R.id.textView43, 13);
        VIEW_ID_INDEXES.put(R.id.imageView15, 14);
        VIEW_ID_INDEXES.put(R.id.video_view, 15);
    }

    /**
     * Listener ids are 1 for upload, 2 for back and 3 for open, and onClick switches on these
     * numbers.
     */
    public final OnClickListener uploadListener;

    public final OnClickListener openListener;

    public final OnClickListener backListener;

    // Dirty bits: one per observed LiveData, 0x40 for the first binding pass.
    public long pendingFlags = -1L;

    public UploadBindingImpl(View rootView) {
        // 16 is the size of the views array, one slot for each index 0 to 15.
        this(rootView, mapBindings(null, rootView, 16, null, VIEW_ID_INDEXES));
    }

    // Receives the views mapped from the layout so they can be passed to the base constructor.
    private UploadBindingImpl(View view, Object[] views) {
        // The order of casts must match UploadBindingBase's parameter list. views[11] and
        // views[15] are the audio_view and video_view slots filled from VIEW_ID_INDEXES.
        super(view, (CardView) views[4], (VideoView) views[11], (Button) views[8], (Button) views[1], (ImageView) views[5],
                (ImageView) views[2], (ConstraintLayout) views[7], (TextView) views[3], (ConstraintLayout) views[9],
                (VideoView) views[15], (WebView) views[6]);
        previewCard.setTag(null);
        openButton.setTag(null);
        uploadButton.setTag(null);
        previewImage.setTag(null);
        backButton.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        uploadLayout.setTag(null);
        fileNameView.setTag(null);
        progressLayout.setTag(null);
        documentView.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        view.setTag(R.id.dataBinding, this);

        uploadListener = new OnClickListener(1, this);
        openListener = new OnClickListener(3, this);
        backListener = new OnClickListener(2, this);

        // Only 0x40 is set, and every source branch includes it, so the first pass reads all
        // sources and attaches the three listeners.
        synchronized (this) {
            pendingFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps local field ids to dirty bits: 0 to 0x1 for videoVisible, 1 to 0x2 for pdfVisible,
        // 2 to 0x4 for imageVisible, 3 to 0x8 for audioVisible and 4 to 0x10 for noPreviewVisible.
        // Only fieldId 0 counts as a change, and returning true asks for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeUploadVisible(fieldId);
            case 1:
                return onChangeDocumentVisible(fieldId);
            case 2:
                return onChangeImageVisible(fieldId);
            case 3:
                return onChangePreviewVisible(fieldId);
            case 4:
                if (fieldId == 0) {
                    synchronized (this) {
                        pendingFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    /**
     * The four onChange methods share one pattern: fieldId 0 sets the bit under the lock and
     * reports a change.
     */
    public final boolean onChangePreviewVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeImageVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeUploadVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDocumentVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long pendingFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change during this pass sets fresh bits
            // for the next pass.
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }

        AddFileViewModel viewModel = this.viewModel;
        boolean showUpload = false;
        boolean showImage = false;
        String originalName = null;
        boolean showProgress = false;
        boolean showDocument = false;
        boolean showPreview = false;

        if ((pendingFlags & 0x7fL) != 0L) {

            // Example: a videoVisible change sets only 0x1. 0x1 & 0x61 is non-zero, while 0x62,
            // 0x64, 0x68 and 0x70 give zero, so only openButton and uploadLayout are updated.
            if ((pendingFlags & 0x61L) != 0L) {
                LiveData<Boolean> pUploadVisible = null;
                if (viewModel != null) {
                    pUploadVisible = viewModel.videoVisible;
                }
                updateLiveDataRegistration(0, pUploadVisible);

                // safeUnbox turns a null Boolean, including the null used when there is no
                // LiveData, into false.
                showUpload = ViewDataBinding.safeUnbox(pUploadVisible != null ? pUploadVisible.getValue() : null);
            }
            if ((pendingFlags & 0x62L) != 0L) {

                LiveData<Boolean> pDocumentVisible = null;
                if (viewModel != null) {
                    pDocumentVisible = viewModel.pdfVisible;
                }
                updateLiveDataRegistration(1, pDocumentVisible);

                showDocument = ViewDataBinding.safeUnbox(pDocumentVisible != null ? pDocumentVisible.getValue() : null);
            }
            if ((pendingFlags & 0x64L) != 0L) {

                LiveData<Boolean> pImageVisible = null;
                if (viewModel != null) {
                    pImageVisible = viewModel.imageVisible;
                }
                updateLiveDataRegistration(2, pImageVisible);

                showImage = ViewDataBinding.safeUnbox(pImageVisible != null ? pImageVisible.getValue() : null);
            }
            // The file name has no LiveData behind it, so only 0x20 or 0x40 re-reads it; a new
            // temp file shows only after setVariable or invalidateAll.
            if ((pendingFlags & 0x60L) != 0L) {

                TempFile file = null;
                if (viewModel != null) {
                    file = viewModel.getTempFile();
                }
                // With no temp file, originalName stays null and the text is set to null.
                if (file != null) {
                    originalName = file.getOriginalName();
                }
            }

            if ((pendingFlags & 0x68L) != 0L) {

                LiveData<Boolean> pPreviewVisible = null;
                if (viewModel != null) {
                    // audioVisible decides previewCard's visibility.
                    pPreviewVisible = viewModel.audioVisible;
                }
                updateLiveDataRegistration(3, pPreviewVisible);

                showPreview = ViewDataBinding.safeUnbox(pPreviewVisible != null ? pPreviewVisible.getValue() : null);
            }
            if ((pendingFlags & 0x70L) != 0L) {

                LiveData<Boolean> pProgressVisible = null;
                if (viewModel != null) {
                    // noPreviewVisible decides progressLayout's visibility.
                    pProgressVisible = viewModel.noPreviewVisible;
                }
                updateLiveDataRegistration(4, pProgressVisible);

                showProgress = ViewDataBinding.safeUnbox(pProgressVisible != null ? pProgressVisible.getValue() : null);
            }

        }

        // Each setter is gated by the same mask as its read, so values that were not read in this
        // pass are never written.
        if ((pendingFlags & 0x68L) != 0L) {
            BindingAdapters.setVisible(previewCard, showPreview);
        }
        if ((pendingFlags & 0x61L) != 0L) {
            BindingAdapters.setVisible(openButton, showUpload);
            BindingAdapters.setVisible(uploadLayout, showUpload);
        }
        // Listeners are attached only in the first pass and after invalidateAll.
        if ((pendingFlags & 0x40L) != 0L) {
            openButton.setOnClickListener(openListener);
            uploadButton.setOnClickListener(uploadListener);
            backButton.setOnClickListener(backListener);
        }
        if ((pendingFlags & 0x64L) != 0L) {
            BindingAdapters.setVisible(previewImage, showImage);
        }
        if ((pendingFlags & 0x60L) != 0L) {
            TextViewBindingAdapter.setText(fileNameView, originalName);
        }
        if ((pendingFlags & 0x70L) != 0L) {
            BindingAdapters.setVisible(progressLayout, showProgress);
        }
        if ((pendingFlags & 0x62L) != 0L) {
            BindingAdapters.setVisible(documentView, showDocument);
        }
    }

    @Override
    public final void onClick(View view, int mask) {
        switch(mask) {
            case 1: {
                AddFileViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    int merchantId = viewModel.merchantId;
                    // getTempFile() must return non-null here, or building the request throws
                    // NullPointerException.
                    UploadFileRequest uploadFileRequest = new UploadFileRequest(viewModel.getTempFile().getOriginalName(),
                            viewModel.getTempFile().getStorageId());
                    // postLoading runs before enqueue, so uploadState reads as loading before any
                    // response arrives; the result goes to the PosterApiCallback built with this
                    // repository and 0.
                    MerchantRepository repository = viewModel.repository;
                    ((StateLiveData) repository.uploadState).postLoading();
                    ((MerchantService) repository.service).uploadMerchantFile(merchantId, uploadFileRequest)
                            .enqueue(new PosterApiCallback(repository, 0));
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    // The view model is only a guard here; the navigation controller is found from
                    // the clicked view.
                    NavigationHelper.findNavController(view).navigateUp();
                }
                break;
            }
            case 3: {
                AddFileViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    Context context = view.getContext();
                    // The URL comes from the temp file. If no installed app handles ACTION_VIEW
                    // for it, a long toast is shown instead.
                    String url = viewModel.getTempFile().getFileUrl();
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(context, R.string.browser_not_available, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit means a pass is pending, including the -1 the field starts with.
        synchronized (this) {
            if (pendingFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resetting to 0x40 makes the next pass re-read every source and the file name, and
            // reattach the listeners.
            pendingFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the view model's variable id; other ids return false. A value that is not an
        // AddFileViewModel throws ClassCastException.
        if (variableId != 3) {
            return false;
        }
        viewModel = (AddFileViewModel) variable;
        synchronized (this) {
            // 0x20 makes every source branch run again, so the observers move to the new view
            // model's LiveData.
            pendingFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        requestRebind();
        return true;
    }
}
