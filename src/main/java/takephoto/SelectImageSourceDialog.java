/*
 * Bottom sheet offering two image sources, camera and files. onCreateView inflates the layout and
 * checks that each required child view exists. It then stores the root and the two source rows in
 * binding. onViewCreated attaches an ImageSourceClickListener to each row, and onDestroyView
 * clears binding. Both public callbacks start as no-op UnitCallback instances, so a caller must
 * assign onCameraClick and onFilesClick before the user taps; otherwise a tap only dismisses the
 * sheet.
 */
package takephoto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrivik.bono_xunta.R;

import androidx.viewbinding.ViewBindings;

import app.binding.ConstraintLayoutPair;

import kotlin.jvm.functions.Function0;

import app.sheet.NullChecks;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class SelectImageSourceDialog extends BottomSheetDialogFragment {
    public static final int DEFAULT_ID = 0;
    /**
     * Non-null only between onCreateView and onDestroyView, so any code outside that window must
     * handle null.
     */
    public ConstraintLayoutPair binding;
    /**
     * Run by the listener with index 0, just before the sheet is dismissed.
     */
    public Function0 onCameraClick = UnitCallback.DEFAULT_UNIT;
    public Function0 onFilesClick = UnitCallback.SECOND_UNIT;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter("inflater", layoutInflater);
        // The view is inflated with attachToRoot false because the dialog fragment attaches the
        // returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_select_image_source_dialog, container, false);
        // i always holds the id of the view currently being looked up, so a failed lookup can
        // report exactly which one is missing.
        int i = R.id.camera;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.camera);
        if (constraintLayout != null) {
            i = R.id.divider;
            View divider = ViewBindings.findChildViewById(inflate, R.id.divider);
            if (divider != null) {
                i = R.id.files;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.files);
                if (constraintLayout2 != null) {
                    i = R.id.imageView15;
                    // The two image views and three text views are only checked for presence;
                    // binding does not keep them.
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imageView15);
                    if (imageView != null) {
                        i = R.id.imageView151;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imageView151);
                        if (imageView2 != null) {
                            // The layout's root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            ConstraintLayout constraintLayout3 = (ConstraintLayout) inflate;
                            // Text-view lookups track their id in i2 and copy it into i only on
                            // failure.
                            int i2 = R.id.textView46;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.textView46);
                            if (textView != null) {
                                i2 = R.id.textView461;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textView461);
                                if (textView2 != null) {
                                    i2 = R.id.textView47;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.textView47);
                                    if (textView3 != null) {
                                        ConstraintLayoutPair constraintLayoutPair = new ConstraintLayoutPair(constraintLayout3, constraintLayout, constraintLayout2);
                                        this.binding = constraintLayoutPair;
                                        NullChecks.checkNotNullExpressionValue("binding.root", constraintLayout3);
                                        return constraintLayout3;
                                    }
                                }
                            }
                            // Reached only when a text-view lookup failed. For example, if
                            // textView461 is absent, i2 holds R.id.textView461 and the error names
                            // it.
                            i = i2;
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:id/entry" form, so the message shows the
        // readable name of the missing view rather than a raw integer.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropped after the superclass call so the fragment stops holding views that no longer
        // belong to a live hierarchy.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        NullChecks.checkNotNullParameter("view", view);
        super.onViewCreated(view, bundle);
        ConstraintLayoutPair constraintLayoutPair = this.binding;
        // If binding or a row is null, no listener is attached and tapping that row does nothing.
        if (!(constraintLayoutPair == null || constraintLayoutPair.firstLayout == null)) {
            // Index 0 selects the camera branch of ImageSourceClickListener.
            constraintLayoutPair.firstLayout.setOnClickListener(new ImageSourceClickListener(this, 0));
        }
        ConstraintLayoutPair constraintLayoutPair2 = this.binding;
        if (!(constraintLayoutPair2 == null || constraintLayoutPair2.secondLayout == null)) {
            // Index 1 selects the files branch.
            constraintLayoutPair2.secondLayout.setOnClickListener(new ImageSourceClickListener(this, 1));
        }
    }
}
