/*
 * Carries the chosen photo's file path; PhotoUseClickListener sets it.
 */
package takephoto;

import androidx.lifecycle.ViewModel;

public final class PhotoViewModel extends ViewModel {
    public String filePath;
}
