package app.qr;

import android.util.Log;

import java.nio.charset.Charset;

import app.sheet.NullChecks;

import m4.d_2;

import w7.f2_2;

import y5.e_2;

public final class QrResultConverter implements d_2, e_2 {
    public final int kind;

    public QrResultConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public void c(Exception e) {
        NullChecks.checkNotNullParameter("it", e);
        Log.d("QR NOT Detected:  " + e.getMessage(), "-----");
    }

    /***
     * Converts the scanned result into a String and returns it as UTF-8 bytes.
     * @param response the scanned result.
     */
    @Override
    public Object apply_2(Object response) {
        // UTF-8 gives the same bytes on every device, whatever the platform default charset is.
        Charset charset = Charset.forName("UTF-8");
        f2_2 scanned = (f2_2) response;

        String qrString = QrPayloadEncoder.Companion.encode(scanned);
        byte[] qrInBites = qrString.getBytes(charset);
        return qrInBites;
    }
}
