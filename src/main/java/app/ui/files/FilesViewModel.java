/*
 * Keeps the files screen's state for as long as the ViewModel lives: the current live-data holder
 * that observers detach from and reset, the merchant id, a callback that starts as a no-op, and a
 * repository.
 */
package app.ui.files;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import app.util.TaggedHolder;

import anchor.MerchantRepository;

public final class FilesViewModel extends ViewModel
{
    public TaggedHolder liveDataHolder;
    
    public int merchantId;

    public Function0 callback;
    public final MerchantRepository repository = new MerchantRepository();

    public FilesViewModel()
    {
        callback = NoOpAction.NOOP;
        liveDataHolder = new TaggedHolder(22);
    }

}
