package takephoto;

import androidx.lifecycle.b1_2;

public final class PhotoViewModel extends b1_2 {
    /**
     * Null until PhotoUseClickListener copies the preview's file path into it.
     */
    public String filePath;
}
