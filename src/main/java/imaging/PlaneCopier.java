/*
 * Fills one plane's share of an NV21 frame, stepping by the plane's own strides on input and by
 * the caller's stride on output.
 */
package imaging;

import android.media.Image;

import java.nio.ByteBuffer;

/**
 * Copies one YUV_420_888 plane into an NV21 byte array, whatever the plane's row and pixel strides.
 */
public final class PlaneCopier {
    private PlaneCopier() {
    }

    /**
     * Writes the plane's samples to out from offset on, every pixelStride bytes; a chroma plane has
     * half the rows and columns of the frame.
     */
    public static void copyPlane(Image.Plane plane, int width, int height, byte[] out, int offset, int pixelStride) {
        ByteBuffer buffer = plane.getBuffer();
        buffer.rewind();
        int rowStride = plane.getRowStride();
        // Rows are counted with a ceiling, as the last row may be shorter than rowStride: a chroma
        // plane of a 640x480 frame with rowStride 640 and limit 153599 gives (153599 + 639) / 640
        // = 240 rows.
        int rows = (buffer.limit() + rowStride - 1) / rowStride;
        // An empty buffer gives zero rows; returning here also keeps the division below from
        // dividing by zero.
        if (rows == 0) {
            return;
        }
        // A luma plane has as many rows as the frame (scale 1); a chroma plane has half (scale 2),
        // so the 240 rows above give scale 2 and 320 columns.
        int scale = height / rows;
        int columns = width / scale;
        int outPos = offset;
        int rowStart = 0;
        for (int row = 0; row < rows; row++) {
            int inPos = rowStart;
            for (int col = 0; col < columns; col++) {
                out[outPos] = buffer.get(inPos);
                // The caller picks the output stride: 1 packs luma densely, 2 interleaves V and U
                // bytes as NV21 needs.
                outPos += pixelStride;
                inPos += plane.getPixelStride();
            }
            // Rows advance by rowStride, not by columns, so padding at the end of each row is
            // skipped.
            rowStart += rowStride;
        }
    }
}
