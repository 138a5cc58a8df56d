/*
 * Runnable that, for every variant value, checks the fragment reference with
 * NullChecks.checkParameter and then calls resumeScanning on the ScannerFragment.
 */
package app.scanner;

import app.sheet.NullChecks;

import com.syrivik.qbonos.ui.scanner.ScannerFragment;

public final class ScannerFragmentRunnable implements Runnable
{
    /**
     * Selects a switch branch in run; both branches make the same calls.
     */
    public final int variant;
    public final ScannerFragment fragment;

    public ScannerFragmentRunnable(ScannerFragment scannerFragment, int i) {
        this.variant = i;
        this.fragment = scannerFragment;
    }

    @Override
    public final void run() {
        int i = this.variant;

        ScannerFragment fragment;
        switch (i){
            case 0:
                fragment = this.fragment;

                String[] strings =  ScannerFragment.PERMISSIONS;
                NullChecks.checkParameter("this$0", fragment);
                fragment.resumeScanning();

                return;

            default:
                fragment = this.fragment;

                strings = ScannerFragment.PERMISSIONS;
                NullChecks.checkParameter("this$0", fragment);
                fragment.resumeScanning();
        }

    }
}
