/*
 * Defines an options message for the ML Kit barcode library. It has two model fields, four float
 * scores and thresholds, a detection count and two strings. A single default instance is built
 * first and then registered with the base class in the static block. newBuilder and the dispatch
 * method o both derive builders and fresh instances from that default. The static setters record
 * that a field was set by raising a bit in bitField0.
 */
package app.scan;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.f1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q2_2;

public final class ScanOptions extends f1_2 implements h2_2 {
    /**
     * The static block registers this instance, so it has to be assigned first; static
     * initializers run in textual order.
     */
    private static final ScanOptions DEFAULT_INSTANCE = new ScanOptions();

    private int bitField0;
    private float maxScore;
    private float minScore;
    private float scoreThreshold;
    private float overlapThreshold;
    private q0_2 fallbackModel;
    private q0_2 primaryModel;
    private int maxDetections;

    private String modelName = "";

    private String label = "";

    public ScanOptions() {
        q0_2 primaryModel = q0_2.T;
        this.primaryModel = primaryModel;
        this.fallbackModel = q0_2.T;

        // These defaults apply to every instance, including the shared default: both thresholds
        // 0.25, scores between 0.5 and 0.85, and one detection.
        this.scoreThreshold = 0.25f;
        this.overlapThreshold = 0.25f;
        this.minScore = 0.5f;
        this.maxScore = 0.85f;
        this.maxDetections = 1;
    }

    public static ScanOptionsBuilder newBuilder() {
        return (ScanOptionsBuilder) DEFAULT_INSTANCE.d();
    }

    public static void setPrimaryModel(ScanOptions options, q0_2 primaryModel) {
        // getClass makes a null model throw NullPointerException before any state changes.
        primaryModel.getClass();
        // Bit 0x2 marks the primary model as set; setFallbackModel uses bit 0x8 for its own field.
        options.bitField0 |= 0x00000002;
        options.primaryModel = primaryModel;
    }

    public static void setFallbackModel(ScanOptions options, q0_2 fallbackModel) {
        fallbackModel.getClass();
        options.bitField0 |= 0x00000008;
        options.fallbackModel = fallbackModel;
    }

    // Protobuf-lite dynamic method dispatch.
    @Override
    public final Object o(f1_2 method, int n) {
        // Shifts the caller's 1-based selector to 0-based, so n = 4 reaches case 3 and returns a
        // new empty instance.
        int n2 = n - 1;
        switch (n2) {
            case 0:
                return (byte) 1;
            case 1:
                break;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", "", "", "", "", "", ""};
                ScanOptions instance = DEFAULT_INSTANCE;
                // A new info object is built from the default instance on each call.
                return new q2_2(instance, "", objects);
            case 3:
                return new ScanOptions();
            case 4:
                // Every builder starts from the shared default instance, so unset fields keep the
                // constructor's defaults.
                return new ScanOptionsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
        return null;
    }

    static {
        f1_2.i(ScanOptions.class, DEFAULT_INSTANCE);
    }
}
