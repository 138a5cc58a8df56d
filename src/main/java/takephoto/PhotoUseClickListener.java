/*
 * On click, copies the preview fragment's resultPath into the shared PhotoViewModel and then pops
 * the back stack to the destination actionId. That destination returns to the top with filePath
 * already set.
 */
package takephoto;

import android.view.View;

import com.syrivik.qbonos.ui.take_photo.TakePhotoPreviewFragment;

import androidx.navigation.fragment.NavHostFragment;

import app.sheet.NullChecks;

public final class PhotoUseClickListener implements View.OnClickListener {
    public final PhotoViewModel photoViewModel;
    public final TakePhotoPreviewFragment fragment;
    public final int actionId;

    public PhotoUseClickListener(PhotoViewModel photoViewModel, TakePhotoPreviewFragment takePhotoPreviewFragment, int i) {
        this.photoViewModel = photoViewModel;
        this.fragment = takePhotoPreviewFragment;
        this.actionId = i;
    }

    @Override
    public final void onClick(View view) {
        PhotoViewModel photoViewModel = this.photoViewModel;
        NullChecks.checkNotNullParameter("$photoViewModel", photoViewModel);
        TakePhotoPreviewFragment fragment = this.fragment;
        NullChecks.checkNotNullParameter("this$0", fragment);
        String path = fragment.resultPath;
        // A missing resultPath throws UninitializedPropertyAccessException naming filePath, so
        // nothing is stored and no navigation happens.
        if (path == null) {
            NullChecks.throwUninitializedPropertyAccessException("filePath");
            throw null;
        }
        photoViewModel.filePath = path;
        // Passing false as inclusive keeps actionId's destination on the stack, so it becomes the
        // visible screen.
        NavHostFragment.findNavController(fragment).popBackStack(this.actionId, false);
    }
}
