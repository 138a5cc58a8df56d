package app.scanner;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.callbacks.ZeroArgCallback;

/**
 * ViewModel holding the scanner screen's state.
 */
public final class ScannerViewModel extends ViewModel {

    /**
     * Must be set before a code is detected, otherwise the result handler reports it as not
     * initialized.
     */
    public String amount;

    public final MutableLiveData result = new MutableLiveData();

    /**
     * Both callbacks default to suppliers that do nothing.
     */
    public ZeroArgCallback onStart = UnitSupplier.DEFAULT_INSTANCE;

    public ZeroArgCallback onStop = UnitSupplier.ALTERNATE_INSTANCE;

    public final MutableLiveData torchState = new MutableLiveData();

}
