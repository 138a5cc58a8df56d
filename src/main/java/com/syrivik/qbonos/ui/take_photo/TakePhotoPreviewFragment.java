/*
 * Shows a captured photo from a file path passed in the arguments and lets the user accept or
 * cancel it. onCreateView builds a view binding by hand by looking up three child ImageViews.
 * onViewCreated loads the file into the preview with Glide. It hands the accept button to a
 * PhotoUseClickListener, together with the activity-scoped PhotoViewModel and a destination id,
 * and makes the cancel button navigate up.
 */
package com.syrivik.qbonos.ui.take_photo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.syrivik.bono_xunta.R;

import java.io.File;

import app.sheet.NullChecks;

import takephoto.PhotoUseClickListener;
import takephoto.PhotoViewModel;

import viewbinding.FragmentTakePhotoPreviewBinding;

public final class TakePhotoPreviewFragment extends Fragment {
    public static final int $stable;
    public FragmentTakePhotoPreviewBinding binding;
    /**
     * Path taken from the RESULT argument; it stays null when that argument is absent.
     */
    public String resultPath;

    static {
        $stable = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState
    ) {
        NullChecks.checkNotNullParameter("inflater", inflater);

        View inflate = inflater.inflate(R.layout.fragment_take_photo_preview, container, false);
        // i holds the id currently being looked up, so the exception below can name the first
        // missing view.
        int i = R.id.cancel;
        ImageView cancel = (ImageView) ViewBindings.findChildViewById(inflate, R.id.cancel);
        if (cancel != null) {
            i = R.id.check;
            ImageView check = (ImageView) ViewBindings.findChildViewById(inflate, R.id.check);
            if (check != null) {
                ConstraintLayout root = (ConstraintLayout) inflate;
                i = R.id.preview;
                ImageView preview = (ImageView) ViewBindings.findChildViewById(inflate, R.id.preview);
                if (preview != null) {
                    // The binding is created only when cancel, check and preview are all present;
                    // the root layout is passed in two positions.
                    binding = new FragmentTakePhotoPreviewBinding(root, cancel, check, root, preview);
                    NullChecks.checkNotNullExpressionValue("binding.root", root);
                    return root;
                }
            }
        }
        // Reached when any lookup fails. For example, a layout without a check view produces a
        // message with the resource name of R.id.check.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter("view", view);

        super.onViewCreated(view, savedInstanceState);
        FragmentActivity requireActivity = requireActivity();
        NullChecks.checkNotNullExpressionValue("requireActivity()", requireActivity);
        PhotoViewModel photoPreviewViewModel = (PhotoViewModel) new ViewModelProvider(requireActivity).get(PhotoViewModel.class);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String resultPath = arguments.getString("RESULT", null);
            // With no path, the preview stays empty, but both buttons are still wired below.
            if (resultPath != null) {
                this.resultPath = resultPath;
                Uri fromFile = Uri.fromFile(new File(resultPath));
                NullChecks.checkNotNullExpressionValue("fromFile(file)", fromFile);
                Context context = getContext();
                // A fragment with no context throws here before any load starts, rather than
                // failing later.
                if (context != null) {
                    RequestBuilder<Drawable> load = Glide.with(this).load(fromFile);
                    FragmentTakePhotoPreviewBinding binding = this.binding;
                    if (binding != null) {
                        load.into((ImageView) binding.preview);
                    } else {
                        NullChecks.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                }
            }
        }
        Bundle arguments2 = getArguments();
        // Defaults to nav_main when CALLBACK_TO is absent; the value is null only when there are
        // no arguments at all, and checkNotNull then rejects it.
        Integer callbackTo = arguments2 != null ? arguments2.getInt("CALLBACK_TO", R.id.nav_main) : null;
        NullChecks.checkNotNull(callbackTo);
        int intValue = callbackTo;
        FragmentTakePhotoPreviewBinding binding = this.binding;
        // The accept listener receives the shared view model, this fragment and the destination
        // id, while cancel only navigates up from this fragment's controller.
        if (binding != null) {
            ((ImageView) binding.check).setOnClickListener(new PhotoUseClickListener(photoPreviewViewModel, this, intValue));
            FragmentTakePhotoPreviewBinding cancelBinding = this.binding;
            if (cancelBinding != null) {
                ((ImageView) cancelBinding.cancel).setOnClickListener(v -> NavHostFragment.findNavController(this).navigateUp());
            } else {
                NullChecks.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            NullChecks.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
