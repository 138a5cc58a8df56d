/*
 * Writes a debug log line when a Play services task reports failure to this OnFailureListener.
 */
package app.qr;

import android.util.Log;

import app.sheet.NullChecks;

import com.google.android.gms.tasks.OnFailureListener;

public final class QrResultConverter implements OnFailureListener {
    public final int kind;

    public QrResultConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        NullChecks.checkNotNullParameter("it", e);
        // The exception message is placed in the tag argument.
        Log.d("QR NOT Detected:  " + e.getMessage(), "-----");
    }
}
