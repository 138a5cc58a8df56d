/*
 * Click listener for the two rows of SelectImageSourceDialog. Index 0 runs the dialog's
 * onCameraClick callback, and any other index runs onFilesClick. Either way the sheet is then
 * dismissed.
 */
package takephoto;

import android.view.View;

import app.sheet.NullChecks;

public final class ImageSourceClickListener implements View.OnClickListener {
    public final int buttonIndex;
    public final SelectImageSourceDialog dialog;

    public ImageSourceClickListener(SelectImageSourceDialog dialog, int i) {
        this.buttonIndex = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        SelectImageSourceDialog dialog = this.dialog;
        // onViewCreated passes 1 for the files row, and that value falls to the default branch. So
        // does any value other than 0.
        switch (this.buttonIndex) {
            case 0:
                NullChecks.checkNotNullParameter("this$0", dialog);
                dialog.onCameraClick.invoke();
                dialog.dismiss();
                return;
            default:
                NullChecks.checkNotNullParameter("this$0", dialog);
                dialog.onFilesClick.invoke();
                dialog.dismiss();
                return;
        }
    }
}
