package app.scanner;

import app.callbacks.ZeroArgCallback;

import app.camera3.CameraStatus;

import app.sheet.NullChecks;

import camera.CameraCommands;

import com.syrivik.qbonos.ui.scanner.ScannerFragment;

import functions.ArityFunction;

import units.UnitValue;

/**
 * Variant 0 requests the camera permissions. Any other variant toggles the torch.
 */
public final class ScannerPermissionAction extends ArityFunction implements ZeroArgCallback {
    public final int variant;
    public final ScannerFragment fragment;

    public ScannerPermissionAction(ScannerFragment scannerFragment, int i) {
        super(0);
        this.variant = i;
        this.fragment = scannerFragment;
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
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
                // Request code 0 is used for the permission request.
                instance.requestPermissions(strings, 0);
                return;
            default:
                // toggles the torch depending on its current state
                CameraStatus cameraInfo = instance.cameraInfo;
                if (cameraInfo != null) {
                    Integer value = (Integer) cameraInfo.getTorchState().getValue();
                    // Only a torch state of 1 counts as on. Null or any other value switches the
                    // torch on.
                    if (value == null || value.intValue() != 1) {
                        CameraCommands cameraControl = instance.cameraControl;
                        if (cameraControl != null) {
                            cameraControl.enableTorch(true);
                        } else {
                            // Calling this before cameraControl or cameraInfo is set reaches
                            // throwNotInitialized.
                            NullChecks.throwNotInitialized("cameraControl");
                            throw null;
                        }
                    } else {
                        CameraCommands cameraControl2 = instance.cameraControl;
                        if (cameraControl2 != null) {
                            cameraControl2.enableTorch(false);
                        } else {
                            NullChecks.throwNotInitialized("cameraControl");
                            throw null;
                        }
                    }
                } else {
                    NullChecks.throwNotInitialized("cameraInfo");
                    throw null;
                }
        }
    }

}
