package app.ui.files;

import androidx.lifecycle.ViewModel;

import app.callbacks.ZeroArgCallback;
import app.util.TaggedHolder;

import anchor.AnchorView;

public final class FilesViewModel extends ViewModel
{
    public TaggedHolder liveDataHolder;
    
    public int counter;

    public ZeroArgCallback callback;
    public final AnchorView anchor = new AnchorView(25);

    public FilesViewModel()
    {
        // The callback starts as NOOP, so calling it before it is assigned does nothing.
        callback = NoOpAction.NOOP;
        // This is the same fresh holder that FilesStateObserver puts back after each finished
        // upload.
        liveDataHolder = new TaggedHolder(22);
    }

}
