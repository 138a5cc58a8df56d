/*
 * Binds one file card: an icon picked from the file URL's extension, the last update date as the
 * title, and the description as a subtitle whose visibility follows whether a description exists.
 * The data comes from a LoginHandler held in viewModel, whose file field holds the File and whose
 * callee field holds the function run when the card is tapped. setVariable and invalidateAll mark
 * dirty bits and request a rebind. executeBindings then clears the bits, writes the views, and
 * attaches the card listener only when bit 2 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import play.services.api.LoginHandler;
import callback.ClickHandler;
import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.model.File;
import kotlin.jvm.functions.Function1;
import app.sheet.NullChecks;
import util.BindingAdapters;

public final class FileItemBinding extends FileItemBindingBase implements ClickHandler {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // divider is only given slot 5 of the six-slot array; slots 0 to 4 hold the root layout,
        // card, title, subtitle and icon.
        sViewsWithIds.put(R.id.divider, 5);
    }

    public final callback.OnClickListener itemClickListener;

    public final CardView cardView;

    public long dirtyFlags = -1L;

    public FileItemBinding(final View rootView) {
        this(rootView, mapBindings(null, rootView, 6, null, sViewsWithIds));
    }

    private FileItemBinding(final View rootView, final Object[] rootObj) {
        super(rootView, (ImageView) rootObj[4], (TextView) rootObj[2], (TextView) rootObj[3]);

        imageView.setTag(null);

        ((ConstraintLayout) rootObj[0]).setTag(null);

        this.cardView = (CardView) rootObj[1];
        cardView.setTag(null);

        titleText.setTag(null);

        subtitleText.setTag(null);

        rootView.setTag(R.id.dataBinding, this);

        this.itemClickListener = new callback.OnClickListener(1, this);

        synchronized (this) {
            // 2, the listener-setup bit, is in executeBindings' mask 3, so the first pass sets
            // the texts too.
            this.dirtyFlags = 2L;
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

    @Override
    public final void executeBindings() {
        String tag = null;
        String subText = null;
        String title = null;
        boolean hasDescription = false;
        int i = 0;

        long updateMSecs;

        synchronized (this) {
            updateMSecs = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Bit 1 means a new handler was set, and bit 2 means the first pass or invalidateAll.
        // Every view write needs either bit, while the listener needs bit 2 only.
        final LoginHandler itemHandler = this.viewModel;

        if ((updateMSecs & 3L) != 0L) {
            final File file;

            if (itemHandler != null) {
                file = (File) itemHandler.file;

                // A handler whose file was never assigned stops the pass: throwUninitialized is
                // called, and if that call returns, throw null ends the branch with a
                // NullPointerException.
                if (file == null) {
                    NullChecks.throwUninitialized("file");
                    throw null;
                }
            } else {
                file = null;
            }

            if (file != null) {
                subText = file.getDescription();
                tag = file.getFileUrl();
                title = file.getLastUpdateDate();
            }

            // hasDescription is false both when there is no handler and when the file has no
            // description, and it drives the subtitle's visibility.
            hasDescription = subText != null;

            if (itemHandler != null) {
                // The generic file icon is the default. It is kept when the URL is null or its
                // extension matches no case below; with no handler, i stays 0.
                i = R.drawable.ic_baseline_insert_drive_file_24;

                if (tag != null) {
                    // The extension includes the dot and is matched case-sensitively. For example,
                    // report.pdf gives .pdf and the PDF icon, while REPORT.PDF keeps the generic
                    // icon.
                    final String fileExt = tag.substring(tag.lastIndexOf("."));
                    NullChecks.checkExpression("this as java.lang.String).substring(startIndex)", fileExt);
                    switch (fileExt) {
                        case ".mp3":
                            i = R.drawable.ic_baseline_audiotrack_24;
                            break;
                        case ".png":
                        case ".jpg":
                        case ".jpeg":
                            i = R.drawable.ic_baseline_image_24;
                            break;
                        case ".pdf":
                            i = R.drawable.ic_baseline_picture_as_pdf_24;
                            break;
                        case ".mp4":
                            i = R.drawable.ic_baseline_video_library_24;
                            break;
                    }
                }
            }
        }

        if ((updateMSecs & 3L) != 0L) {
            this.imageView.setImageResource(i);

            // The title view receives the last update date through BindingAdapters.setDate.
            BindingAdapters.setDate(this.titleText, title);

            BindingAdapters.setVisible(this.subtitleText, hasDescription);

            TextViewBindingAdapter.setText(this.subtitleText, subText);
        }

        if ((updateMSecs & 2L) != 0L) {
            this.cardView.setOnClickListener(this.itemClickListener);
        }
    }

    @Override
    public final void onClick(View view, int position) {
        LoginHandler loginHandler = this.viewModel;

        if (loginHandler != null) {
            // callee is cast to a one-argument function and receives the File; with no handler
            // set, a tap does nothing.
            Function1 callee = (Function1) loginHandler.callee;
            File file = (File) loginHandler.file;

            if (file == null) {
                NullChecks.throwUninitialized("file");
                throw null;
            }

            callee.invoke(file);
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 3) {
            return false;
        }
        viewModel = (LoginHandler) variable;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
        return true;
    }
}
