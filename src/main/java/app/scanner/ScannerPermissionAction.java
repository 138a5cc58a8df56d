/*
 * Function0 bound to a ScannerFragment whose variant picks the action. Variant 0 requests the
 * fragment's PERMISSIONS with request code 0, and any other variant flips the camera torch between
 * on and off. invoke runs perform and returns Unit, so instances fit the Function0 fields of
 * ScannerViewModel.
 */
package app.scanner;

import kotlin.jvm.functions.Function0;

import androidx.camera.core.CameraInfo;

import app.sheet.NullChecks;

import androidx.camera.core.CameraControl;
import androidx.camera.core.TorchState;

import com.syrivik.qbonos.ui.scanner.ScannerFragment;


import kotlin.Unit;

public final class ScannerPermissionAction implements Function0 {
    public final int variant;
    public final ScannerFragment fragment;

    public ScannerPermissionAction(ScannerFragment scannerFragment, int i) {
        this.variant = i;
        this.fragment = scannerFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                perform();
                return unit;
            default:
                perform();
                return unit;
        }
    }

    public final void perform(){
        int i = this.variant;
        ScannerFragment instance = this.fragment;
        switch (i) {
            case 0:
                String[] strings = ScannerFragment.PERMISSIONS;
                // Request code 0 identifies this request in the fragment's permission-result
                // callback.
                instance.requestPermissions(strings, 0);
                return;
            default:
                // toggles the torch depending on its current state
                CameraInfo cameraInfo = instance.cameraInfo;
                if (cameraInfo != null) {
                    Integer value = cameraInfo.getTorchState().getValue();
                    // A null torch state counts as off, so the torch is turned on; only a value
                    // equal to TorchState.ON turns it off.
                    if (value == null || value.intValue() != TorchState.ON) {
                        CameraControl cameraControl = instance.cameraControl;
                        if (cameraControl != null) {
                            cameraControl.enableTorch(true);
                        } else {
                            // A missing cameraControl ends this branch with an exception;
                            // throwNotInitialized is given the field name.
                            NullChecks.throwNotInitialized("cameraControl");
                            throw null;
                        }
                    } else {
                        CameraControl cameraControl2 = instance.cameraControl;
                        if (cameraControl2 != null) {
                            cameraControl2.enableTorch(false);
                        } else {
                            NullChecks.throwNotInitialized("cameraControl");
                            throw null;
                        }
                    }
                } else {
                    // cameraInfo is checked first, so toggling before it is assigned throws
                    // instead of silently doing nothing.
                    NullChecks.throwNotInitialized("cameraInfo");
                    throw null;
                }
        }
    }

}
