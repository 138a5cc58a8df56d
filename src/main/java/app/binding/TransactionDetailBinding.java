/*
 * Shows a transaction's details, using six Boolean LiveData fields of TransactionDetailViewModel
 * to show or hide the card, the open-URL button with its container, the image, the empty view, the
 * video and the web view. The transaction's description and image URL set the description text and
 * the camera button's visibility. Setting the view model, a LiveData change or invalidateAll marks
 * bits in mDirtyFlags and schedules executeBindings, which recomputes and applies only the groups
 * whose masks match. Four click listeners built in the constructor all call onClick with an index
 * that selects back, camera, menu or open-URL behaviour.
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

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.sheet.NullChecks;
import app.transactions.TransactionDetailViewModel;
import util.BindingAdapters;
import util.NavigationHelper;

import callback.OnClickListener;
import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.core.view.EmptyDataView;
import com.syrivik.qbonos.model.Transaction;

public final class TransactionDetailBinding extends VideoDetailBinding implements ClickHandler {
    /**
     * Assigns binding indexes 12 to 17 to views that have ids, after the tagged views at 0 to 11;
     * mapBindings is sized 18 to cover both.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 0x80 requests a full rebind; bits 0x1 to 0x20 track the observed LiveData fields
    public long mDirtyFlags = -1L;
    public final OnClickListener menuClickListener;
    public final OnClickListener backClickListener;
    public final OnClickListener openUrlClickListener;
    public final OnClickListener cameraClickListener;

    static {
        sViewsWithIds.put(R.id.appBarLayout, 12);
        sViewsWithIds.put(R.id.imageView12, 13);
        sViewsWithIds.put(R.id.audio_view, 14);
        sViewsWithIds.put(R.id.imageView14, 15);
        sViewsWithIds.put(R.id.textView43, 16);
        sViewsWithIds.put(R.id.imageView15, 17);
    }

    public TransactionDetailBinding(View view) {
        this(view, mapBindings(null, view, 18, null, sViewsWithIds));
    }

    private TransactionDetailBinding(View root, Object[] bindings) {
        // Indexes 1 to 11 are tagged views and index 14 is the view mapped from the audio_view id;
        // the superclass exposes them as the fields used below.
        super(root, (CardView) bindings[5], (VideoView) bindings[14], (Button) bindings[10], (EmptyDataView) bindings[11], (ImageView) bindings[7], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[1], (ConstraintLayout) bindings[9], (TextView) bindings[2], (VideoView) bindings[6], (WebView) bindings[8]);
        this.cardView.setTag(null);
        this.openUrl.setTag(null);
        this.emptyDataView.setTag(null);
        this.imageView.setTag(null);
        this.cameraButton.setTag(null);
        this.menuButton.setTag(null);
        this.backButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.container.setTag(null);
        this.descriptionView.setTag(null);
        this.videoView.setTag(null);
        this.webView.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        // Each callback is created once here and attached in executeBindings() only on the
        // full-rebind bit.
        this.menuClickListener = new OnClickListener(3, this);
        // Indexes 1 to 4 select the branch in onClick: 1 back, 2 camera, 3 menu, 4 open URL.
        this.backClickListener = new OnClickListener(1, this);
        this.openUrlClickListener = new OnClickListener(4, this);
        this.cameraClickListener = new OnClickListener(2, this);
        synchronized (this) {
            // Every mask in executeBindings contains 0x80, so this first pass computes all values,
            // sets every view and attaches the listeners.
            this.mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(View v, int index) {
        // Each branch does nothing while viewModel is null, even the back action, which does not
        // otherwise use it.
        if (index == 1) {
            if (this.viewModel != null) {
                NullChecks.requireParameter("v", v);
                NavigationHelper.find(v).navigateUp();
            }
        } else if (index == 2) {
            TransactionDetailViewModel viewModel2 = this.viewModel;
            if (viewModel2 != null) {
                // Passes the view model's current transaction to its onEvent callback.
                viewModel2.onEvent.invoke(viewModel2.getTransaction());
            }
        } else if (index == 3) {
            TransactionDetailViewModel viewModel3 = this.viewModel;
            if (viewModel3 != null) {
                viewModel3.menuAction.invoke();
            }
        } else if (index == 4) {
            TransactionDetailViewModel viewModel4 = this.viewModel;
            if (viewModel4 != null) {
                NullChecks.requireParameter("v", v);
                // The open-URL action uses the transaction's image URL; a null URL makes the click
                // do nothing.
                String imageUrl = viewModel4.getTransaction().getImageUrl();
                if (imageUrl != null) {
                    Context context = v.getContext();
                    NullChecks.requireValue("v.context", context);
                    try {
                        // Opens the URL with a VIEW intent; if no activity can handle it, the
                        // exception is caught and a long toast is shown in its place.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(imageUrl));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException unused) {
                        Toast.makeText(context, R.string.browser_not_available, 1).show();
                    }
                }
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TransactionDetailViewModel viewModel = this.viewModel;
        boolean contentVisible;
        boolean imageVisible;
        boolean emptyVisible;
        boolean webViewVisible;
        boolean cardVisible;
        String description;
        boolean videoVisible;
        boolean hasImageUrl;
        // 0xff covers all eight bits; with none set, every value takes its default and the later
        // checks also skip every view.
        if ((0xffL & dirtyFlags) != 0L) {
            // 0xc1 is bit 0x1 for unsupportedVisible plus 0x40 for a new view model and 0x80 for a
            // full rebind; for example, dirty 0x01 updates only openUrl and container.
            if ((dirtyFlags & 0xc1L) != 0L) {
                androidx.lifecycle.LiveData contentLiveData;
                if (viewModel != null) {
                    contentLiveData = viewModel.unsupportedVisible;
                } else {
                    contentLiveData = null;
                }
                // Registers slot 0, so a change to unsupportedVisible reaches onFieldChange with
                // localFieldId 0 and sets bit 0x1.
                updateLiveDataRegistration(0, contentLiveData);
                // safeUnbox turns a missing LiveData or a null value into false, so the view is
                // hidden.
                contentVisible = safeUnbox(contentLiveData != null ? (Boolean) contentLiveData.getValue() : null);
            } else {
                contentVisible = false;
            }
            // The transaction is not observed. Description and camera button refresh only when bit
            // 0x40 or 0x80 is set.
            if ((dirtyFlags & 0xc0L) != 0L) {
                Transaction transaction;
                if (viewModel != null) {
                    transaction = viewModel.getTransaction();
                } else {
                    transaction = null;
                }
                String imageUrl;
                if (transaction != null) {
                    description = transaction.getDescription();
                    imageUrl = transaction.getImageUrl();
                } else {
                    imageUrl = null;
                    description = null;
                }
                // The camera button is shown only when an image URL exists; with no view model or
                // transaction, both the URL and the description are null.
                hasImageUrl = imageUrl != null;
            } else {
                hasImageUrl = false;
                description = null;
            }
            // Slot 1 and bit 0x2 track pdfVisible, which controls the web view.
            if ((dirtyFlags & 0xc2L) != 0L) {
                androidx.lifecycle.LiveData webViewLiveData;
                if (viewModel != null) {
                    webViewLiveData = viewModel.pdfVisible;
                } else {
                    webViewLiveData = null;
                }
                updateLiveDataRegistration(1, webViewLiveData);
                webViewVisible = safeUnbox(webViewLiveData != null ? (Boolean) webViewLiveData.getValue() : null);
            } else {
                webViewVisible = false;
            }
            // Slot 2 and bit 0x4 track imageVisible, which controls the image view.
            if ((dirtyFlags & 0xc4L) != 0L) {
                androidx.lifecycle.LiveData imageLiveData;
                if (viewModel != null) {
                    imageLiveData = viewModel.imageVisible;
                } else {
                    imageLiveData = null;
                }
                updateLiveDataRegistration(2, imageLiveData);
                imageVisible = safeUnbox(imageLiveData != null ? (Boolean) imageLiveData.getValue() : null);
            } else {
                imageVisible = false;
            }
            // Slot 3 and bit 0x8 track emptyVisible, which controls the empty-data view.
            if ((dirtyFlags & 0xc8L) != 0L) {
                androidx.lifecycle.LiveData emptyLiveData;
                if (viewModel != null) {
                    emptyLiveData = viewModel.emptyVisible;
                } else {
                    emptyLiveData = null;
                }
                updateLiveDataRegistration(3, emptyLiveData);
                emptyVisible = safeUnbox(emptyLiveData != null ? (Boolean) emptyLiveData.getValue() : null);
            } else {
                emptyVisible = false;
            }
            // Slot 4 and bit 0x10 track audioVisible, which controls the card view, not a separate
            // audio view.
            if ((dirtyFlags & 0xd0L) != 0L) {
                androidx.lifecycle.LiveData cardLiveData;
                if (viewModel != null) {
                    cardLiveData = viewModel.audioVisible;
                } else {
                    cardLiveData = null;
                }
                updateLiveDataRegistration(4, cardLiveData);
                cardVisible = safeUnbox(cardLiveData != null ? (Boolean) cardLiveData.getValue() : null);
            } else {
                cardVisible = false;
            }
            // Slot 5 and bit 0x20 track videoVisible, which controls the video view.
            if ((dirtyFlags & 0xe0L) != 0L) {
                androidx.lifecycle.LiveData videoLiveData;
                if (viewModel != null) {
                    videoLiveData = viewModel.videoVisible;
                } else {
                    videoLiveData = null;
                }
                updateLiveDataRegistration(5, videoLiveData);
                videoVisible = safeUnbox(videoLiveData != null ? (Boolean) videoLiveData.getValue() : null);
            } else {
                videoVisible = false;
            }
        } else {
            // With no dirty bits these defaults are never applied, because every setter below sits
            // behind a mask that is also zero.
            hasImageUrl = false;
            contentVisible = false;
            cardVisible = false;
            imageVisible = false;
            emptyVisible = false;
            videoVisible = false;
            webViewVisible = false;
            description = null;
        }
        if ((0xd0L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(this.cardView, cardVisible);
        }
        // The open-URL button and its container share one value, so they are always shown or
        // hidden together.
        if ((dirtyFlags & 0xc1L) != 0L) {
            BindingAdapters.setVisible(this.openUrl, contentVisible);
            BindingAdapters.setVisible(this.container, contentVisible);
        }
        // Listeners are attached only on a full rebind; setting a new view model (0x40) does not
        // reattach them, since they read viewModel when clicked.
        if ((0x80L & dirtyFlags) != 0L) {
            this.openUrl.setOnClickListener(this.openUrlClickListener);
            this.cameraButton.setOnClickListener(this.cameraClickListener);
            this.menuButton.setOnClickListener(this.menuClickListener);
            this.backButton.setOnClickListener(this.backClickListener);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            BindingAdapters.setVisible(this.emptyDataView, emptyVisible);
        }
        if ((0xc4L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(this.imageView, imageVisible);
        }
        if ((dirtyFlags & 0xc0L) != 0L) {
            BindingAdapters.setVisible(this.cameraButton, hasImageUrl);
            // A null description is passed through, so the text view is cleared instead of keeping
            // the previous transaction's text.
            TextViewBindingAdapter.setText(this.descriptionView, description);
        }
        if ((0xe0L & dirtyFlags) != 0L) {
            BindingAdapters.setVisible(this.videoView, videoVisible);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            BindingAdapters.setVisible(this.webView, webViewVisible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n maps to bit 1 << n; for example, slot 3 sets 0x8. Only field id 0, a new LiveData
        // value, marks anything; slot 0 goes through onLiveDataZeroChanged.
        if (localFieldId != 0) {
            switch (localFieldId) {
                case 1:
                    return onLiveDataOneChanged(fieldId);
                case 2:
                    return onLiveDataTwoChanged(fieldId);
                case 3:
                    return onLiveDataThreeChanged(fieldId);
                case 4:
                    return onLiveDataFourChanged(fieldId);
                case 5:
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.mDirtyFlags |= 0x20L;
                        }
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }
        return onLiveDataZeroChanged(fieldId);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x80, which every mask includes, so the next pass
            // refreshes all views and reattaches the listeners.
            this.mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 3 is handled. Bit 0x40 is in every mask except the listener mask, so a
        // new view model refreshes everything and moves all six LiveData registrations to it.
        if (variableId == 3) {
            this.viewModel = (TransactionDetailViewModel) variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(3);
            requestRebind();
            return true;
        }
        return false;
    }

    /**
     * Slot 4 marks bit 0x10 so the next pass updates the card view's visibility.
     */
    public final boolean onLiveDataFourChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 marks bit 0x8 so the next pass updates the empty-data view.
     */
    public final boolean onLiveDataThreeChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 marks bit 0x4 so the next pass updates the image view.
     */
    public final boolean onLiveDataTwoChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 marks bit 0x1 so the next pass updates the open-URL button and its container.
     */
    public final boolean onLiveDataZeroChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 marks bit 0x2 so the next pass updates the web view.
     */
    public final boolean onLiveDataOneChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
}
