/*
 * Wraps a Barhopper v3 recognizer in a service stub that is built with the IBarcodeScanner
 * descriptor string. The constructor fills one RecognitionOptions from the default parameters, and
 * every decode call reuses it. decode passes image bytes and the two values carried by size to
 * barhopper, so barhopper must be assigned before any decode call. buildResult is a separate
 * static helper that turns a date-time value and a raw string into an i_2, adding text pulled out
 * by a regex.
 */
package barcode;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w_2;
import com.google.android.libraries.barhopper.BarhopperV3;
import com.google.android.libraries.barhopper.RecognitionOptions;

import java.nio.ByteBuffer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import guards.Guards;

import recognition.DateTimeValue;
import recognition.RecognitionResponse;

/**
 * Barcode scanner service for the IBarcodeScanner interface, backed by Barhopper v3.
 */
public final class BarcodeScannerStub extends w_2 {

  public static final int[] lengths = {5, 7, 7, 7, 5, 5};

  public static final double[][] sizeRatios = {
      {0.075, 1.0},
      {0.1, 1.0},
      {0.125, 1.0},
      {0.2, 2.0},
      {0.2, 0.5},
      {0.15, 1.0},
      {0.2, 1.0},
      {0.25, 1.0},
      {0.35, 2.0},
      {0.35, 0.5},
      {0.35, 3.0},
      {0.35, 0.3333},
      {0.3, 1.0},
      {0.4, 1.0},
      {0.5, 1.0},
      {0.5, 2.0},
      {0.5, 0.5},
      {0.5, 3.0},
      {0.5, 0.3333},
      {0.6, 1.0},
      {0.8, 1.0},
      {1.0, 1.0},
      {0.65, 2.0},
      {0.65, 0.5},
      {0.65, 3.0},
      {0.65, 0.3333},
      {1.0, 1.0},
      {0.8, 2.0},
      {0.8, 0.5},
      {0.8, 3.0},
      {0.8, 0.3333},
      {1.0, 1.0},
      {0.95, 2.0},
      {0.95, 0.5},
      {0.95, 3.0},
      {0.95, 0.3333},
  };

  public final RecognitionOptions options;
  public final Context context;
  public BarhopperV3 barhopper;

  public BarcodeScannerStub(Context context, v_2 defaultParams) {
    // Passes the IBarcodeScanner descriptor string to the superclass constructor.
    super("com.google.mlkit.vision.barcode.aidls.IBarcodeScanner");
    // Created once here and shared by every later decode call, so changes made through options.a
    // or options.b affect all later scans.
    this.options = new RecognitionOptions();
    this.context = context;
    options.a(defaultParams.S);
    options.b(defaultParams.T);
  }

  /**
   * Returns null when either input is null, before the regex is compiled. Otherwise it copies the
   * seven date-time fields and appends capture group 1 of the first match, or null when nothing
   * matches. For example, regex "T(\\d+)" on "ABCT123" yields "123". A regex with no group throws
   * IndexOutOfBoundsException whenever find succeeds.
   */
  public static i_2 buildResult(
      DateTimeValue barcode, String rawValue, String regex) {
    if (barcode == null || rawValue == null) {
      return null;
    }
    Pattern pattern = Pattern.compile(regex);
    Matcher matcher = pattern.matcher(rawValue);
    return new i_2(
        barcode.getYear(),
        barcode.getMonth(),
        barcode.getDay(),
        barcode.getHours(),
        barcode.getMinutes(),
        barcode.getSeconds(),
        barcode.isUtc(),
            matcher.find() ? matcher.group(1) : null);
  }

  public final RecognitionResponse decode(
      ByteBuffer data, b0_2 size) {
    // decode checks that barhopper has been assigned before it reads data.
    Guards.checkNotNull(barhopper);
    if (data == null) {
      throw new NullPointerException("null reference");
    }
    // A direct buffer goes to barhopper.l as is, with no copy into a Java array.
    if (data.isDirect()) {
      return barhopper.l(
          size.T, size.U, data, options);
    }
    // Read-only heap buffers report hasArray false. Buffers whose array starts at a nonzero offset
    // would be misread if their array were passed whole, so both cases take the copy path.
    if (!data.hasArray() || data.arrayOffset() != 0) {
      // The backing array cannot be passed as is, so copy the remaining bytes.
      byte[] bytes = new byte[data.remaining()];
      // Copies from the current position to the limit and leaves the position at the limit.
      data.get(bytes);
      return barhopper.m(
          size.T, size.U, bytes, options);
    }
    // A heap buffer whose backing array starts at offset 0 passes that array directly, which
    // avoids a copy.
    return barhopper.m(
        size.T, size.U, data.array(), options);
  }
}
