/*
 * A two-slot holder whose meaning depends on kind. Only kind 22 is set up by the one-argument
 * constructor, and uploadFile works only on such a holder, sending a file and reporting the result
 * through first.
 */
package app.util;

import com.syrivik.qbonos.core.StateLiveData;

import java.io.File;

import api.ApiCallback;
import api.RetrofitFactory;
import api.TempFileService;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The app's two uses of this holder. Kind 22 is the temp-file upload repository:
 * first is its StateLiveData of the stored TempFile, second the TempFileService. Kind 23 is the
 * view binding of the main screen's content include: first is its ConstraintLayout root, second
 * the nav_nested_fragment container.
 */
public final class TaggedHolder {
    public Object first;
    public final int kind;
    public Object second;

    public TaggedHolder(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    public TaggedHolder(int kind) {
        this(null, kind, null);
        // Other kinds leave both slots null here, and the three-argument constructor fills them
        // directly.
        if (kind == 22) {
            first = new StateLiveData<Object>();
            second = RetrofitFactory.create().create(TempFileService.class);
        }
    }

    /**
     * Posts loading, then sends the file as multipart field "file" under its own name; the result
     * arrives in first through ApiCallback kind 0.
     */
    public void uploadFile(File temporaryFile) {
        ((StateLiveData<?>) first).postLoading();
        RequestBody body = RequestBody.create(temporaryFile, MediaType.parse("*/*"));
        // For example, a file named a.jpg goes up as part "file" with filename a.jpg.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", temporaryFile.getName(), body);
        ((TempFileService) second).uploadTempFile(part).enqueue(new ApiCallback(this, 0));
    }
}
