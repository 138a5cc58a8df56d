/*
 * Holds state for the scanner screen: the amount string, result and torchState LiveData, and two
 * actions that do nothing until replaced.
 */
package app.scanner;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;

/**
 * ViewModel holding the scanner screen's state.
 */
public final class ScannerViewModel extends ViewModel {

    /**
     * Must be non-null before a QR result arrives, or ScannerResultHandler throws.
     */
    public String amount;

    public final MutableLiveData result = new MutableLiveData();

    public Function0 requestPermission = UnitSupplier.DEFAULT_INSTANCE;

    public Function0 toggleTorch = UnitSupplier.ALTERNATE_INSTANCE;

    public final MutableLiveData torchState = new MutableLiveData();

}
