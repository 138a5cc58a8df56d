/*
 * Adapts a Play services success callback to the scanner's Kotlin callback, one call per detected
 * barcode.
 */
package listeners;

import app.scanner.BarcodeAnalyzer;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.List;

/**
 * The scanner's success listener: hands every barcode found in a frame to the analyzer's
 * callback; kind only tells the call sites apart.
 */
public final class DelegatingListener implements OnSuccessListener<List<Barcode>> {
    public final BarcodeAnalyzer analyzer;
    public final int kind;

    public DelegatingListener(BarcodeAnalyzer analyzer, int kind) {
        this.analyzer = analyzer;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(List<Barcode> barcodes) {
        // An empty list makes no call; several barcodes make one call each, in the list's order,
        // so the callback may fire more than once per frame.
        for (Barcode barcode : barcodes) {
            analyzer.callback.invoke(barcode);
        }
    }
}
