/*
 * Function1 tied to a ScannerFragment, with two behaviours chosen by variant. Variant 0 takes a
 * detected Barcode, packs its raw value and the view model's amount into a Bundle, and navigates
 * from the scanner to the validation destination. The fragment's resultHandled flag makes repeated
 * detections navigate only once. Any other variant takes an Integer torch state and publishes
 * whether it equals TorchState.ON to the view model's torchState LiveData.
 */
package app.scanner;

import android.os.Bundle;
import android.util.Log;

import kotlin.jvm.functions.Function1;

import com.google.mlkit.vision.barcode.common.Barcode;

import app.sheet.NullChecks;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.ui.scanner.ScannerFragment;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.fragment.NavHostFragment;
import androidx.camera.core.TorchState;

import util.NavigationUtils;

import kotlin.Unit;

public final class ScannerResultHandler extends Lambda implements Function1 {
    public final int variant;
    public final ScannerFragment fragment;

    public ScannerResultHandler(ScannerFragment fragment, int i) {
        // Arity 1 matches Function1's single argument.
        super(1);
        this.variant = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object result) {

        switch (this.variant) {
            case 0:
                Barcode rect = (Barcode) result;
                NullChecks.checkParameter("it", rect);

                    Log.d("QR Detected", "value: " + rect.getRawValue());

                    Bundle bundle = new Bundle();
                    // RESULT and AMOUNT are the keys under which the scanned text and the amount
                    // reach the navigation target.
                    bundle.putString("RESULT", rect.getRawValue());

                    ScannerViewModel viewModel = this.fragment.viewModel;
                    if (viewModel != null) {
                        // Both viewModel and its amount must be set before a code is handled; if
                        // either is null, this ends in an exception instead of navigating.
                        String amount = viewModel.amount;
                        if (amount != null) {
                            bundle.putString("AMOUNT", amount);
                            // navigate only for the first detected code
                            if (!this.fragment.resultHandled) {
                                // The flag is set before navigating, so any later detection
                                // returns Unit without navigating again.
                                this.fragment.resultHandled = true;

                                NavigationUtils.navigate(NavHostFragment.findNavController(fragment), R.id.action_nav_scanner_to_nav_validation, bundle);

                            }

                            return Unit.INSTANCE;
                        }

                        NullChecks.throwNotInitialized("amount");
                        throw null;


                    }
                NullChecks.throwNotInitialized("viewModel");
                throw null;

            default:
                Integer torchState = (Integer) result;
                ScannerViewModel scannerViewModel = this.fragment.viewModel;
                if (scannerViewModel == null) {
                    NullChecks.throwNotInitialized("viewModel");
                    throw null;
                }
                boolean z = true;
                // Example: torchState equal to TorchState.ON gives true; null or any other value
                // gives false.
                if (torchState == null || torchState.intValue() != TorchState.ON) {
                    z = false;
                }
                scannerViewModel.torchState.setValue(Boolean.valueOf(z));
                return Unit.INSTANCE;
        }
    }

}
