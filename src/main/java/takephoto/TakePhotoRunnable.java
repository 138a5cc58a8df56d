/*
 * Runnable bound to a TakePhotoFragment that calls startCamera when run. This lets camera start-up
 * be deferred to whichever thread or queue runs the runnable.
 */
package takephoto;

import com.syrivik.qbonos.ui.take_photo.TakePhotoFragment;

import app.sheet.NullChecks;

public final class TakePhotoRunnable implements Runnable {
    public final int index;
    public final TakePhotoFragment ref;

    public TakePhotoRunnable(TakePhotoFragment takePhotoFragment, int i) {
        this.index = i;
        this.ref = takePhotoFragment;
    }

    @Override
    public final void run() {
        int i = this.index;
        TakePhotoFragment takePhotoFragment = this.ref;
        // Index 0 and every other value take the same path, so index does not change behavior.
        switch (i) {
            case 0:
                NullChecks.checkNotNullParameter("this$0", takePhotoFragment);
                takePhotoFragment.startCamera();
                return;
            default:
                NullChecks.checkNotNullParameter("this$0", takePhotoFragment);
                takePhotoFragment.startCamera();
                return;
        }
    }
}
