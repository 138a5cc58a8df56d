/*
 * Holds the views of the photo preview layout so callers reach them as fields instead of looking
 * them up. The outer ConstraintLayout is kept apart from container, and getRoot returns it as the
 * view a fragment shows.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_take_photo_preview: the photo and its cancel and check buttons.
 */
public final class FragmentTakePhotoPreviewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView cancel;
    public final ImageView check;
    public final ConstraintLayout container;
    public final ImageView preview;

    public FragmentTakePhotoPreviewBinding(ConstraintLayout rootView, ImageView cancel, ImageView check,
            ConstraintLayout container, ImageView preview) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.check = check;
        this.container = container;
        this.preview = preview;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
