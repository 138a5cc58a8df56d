package app.scanner;

import android.os.Bundle;
import android.util.Log;

import app.callbacks.ClickHandler;

import app.geometry.RectBounds;

import app.sheet.NullChecks;

import com.syrivik.bono_xunta.R;
import com.syrivik.qbonos.ui.scanner.ScannerFragment;

import functions.ArityFunction;

import navigation.NavControllers;

import services.NavigationUtils;

import units.UnitValue;

/**
 * Variant 0 handles a detected code. Any other variant maps a torch state to a boolean.
 */
public final class ScannerResultHandler extends ArityFunction implements ClickHandler {
    public final int variant;
    public final ScannerFragment fragment;

    public ScannerResultHandler(ScannerFragment fragment, int i) {
        super(1);
        this.variant = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object result) {

        switch (this.variant) {
            case 0:
                RectBounds rect = (RectBounds) result;
                NullChecks.checkParameter("it", rect);

                    Log.d("QR Detected", "value: " + rect.getTitle());

                    Bundle bundle = new Bundle();
                    // The detected title is passed on as RESULT together with the view model's
                    // amount as AMOUNT.
                    bundle.putString("RESULT", rect.getTitle());

                    ScannerViewModel viewModel = this.fragment.viewModel;
                    if (viewModel != null) {
                        String amount = viewModel.amount;
                        if (amount != null) {
                            bundle.putString("AMOUNT", amount);
                            // navigate only for the first detected code
                            if (!this.fragment.resultHandled) {
                                // The flag is set before navigating, so codes from later frames
                                // are ignored.
                                this.fragment.resultHandled = true;

                                NavigationUtils.navigate(NavControllers.findController(fragment), R.id.action_nav_scanner_to_nav_validation, bundle);

                            }

                            return UnitValue.INSTANCE;
                        }

                        // A detection before amount or viewModel is set reaches
                        // throwNotInitialized.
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
                // Only 1 maps to true. Null and every other value map to false.
                if (torchState == null || torchState.intValue() != 1) {
                    z = false;
                }
                scannerViewModel.torchState.setValue(Boolean.valueOf(z));
                return UnitValue.INSTANCE;
        }
    }

}
