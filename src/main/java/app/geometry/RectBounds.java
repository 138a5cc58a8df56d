/*
 * Lets a detection result's raw text be read no matter which payload type it carries, deciding by
 * result.kind. Kind 0 means the payload is cast to PrimaryPayload, and any other kind means
 * SecondaryPayload. The constructor keeps the result and scans the corner points for their
 * smallest and largest coordinates. getTitle later uses the same kind switch to pick rawValue. A
 * payload whose class does not match its kind fails with a ClassCastException.
 */
package app.geometry;

import android.graphics.Point;
import android.graphics.Rect;

import scandata.DetectionPayload;
import scanning.DetectionSource;
import scanresult.DetectionResult;

import support.PrimaryPayload;
import support.SecondaryPayload;

public final class RectBounds {
    /**
     * Holds the DetectionResult given to the constructor, stored under its DetectionSource type;
     * getTitle casts it back to DetectionResult.
     */
    public final DetectionSource source;

    public RectBounds(DetectionResult result) {
        this.source = result;
        // One index serves both branches; only one branch runs per construction, so it always
        // starts at 0.
        int i = 0;
        DetectionPayload payload = result.payload;
        int kind = result.kind;
        // Starts at the largest int so the first point's x always replaces it. With an empty array
        // it stays there and maxX stays at Integer.MIN_VALUE, so left ends up greater than right.
        int minX = Integer.MAX_VALUE;
        // Bounding box of the corner points; the rectangle is built but not kept
        switch (kind) {
            case 0:
                {
                    Point[] points = ((PrimaryPayload) payload).cornerPoints;
                    if (points != null) {
                        int maxX = Integer.MIN_VALUE;
                        int maxY = Integer.MIN_VALUE;
                        int minY = Integer.MAX_VALUE;
                        // Example: points (2,5), (8,1) and (4,9) give minX 2, maxX 8, minY 1 and
                        // maxY 9, so the rect is left 2, top 1, right 8, bottom 9.
                        for (; i < points.length; i++) {
                            Point point = points[i];
                            minX = Math.min(minX, point.x);
                            maxX = Math.max(maxX, point.x);
                            minY = Math.min(minY, point.y);
                            maxY = Math.max(maxY, point.y);
                        }
                        new Rect(minX, minY, maxX, maxY);
                    }
                    break;
                }
            default:
                {
                    // Every kind other than 0 lands here, negative values included.
                    SecondaryPayload secondary = (SecondaryPayload) payload;
                    if (secondary.cornerPoints != null) {
                        int maxX = Integer.MIN_VALUE;
                        int maxY = Integer.MIN_VALUE;
                        int minY = Integer.MAX_VALUE;
                        while (true) {
                            Point[] points = secondary.cornerPoints;
                            if (i >= points.length) {
                                break;
                            }
                            Point point = points[i];
                            minX = Math.min(minX, point.x);
                            maxX = Math.max(maxX, point.x);
                            minY = Math.min(minY, point.y);
                            maxY = Math.max(maxY, point.y);
                            i++;
                        }
                        new Rect(minX, minY, maxX, maxY);
                    }
                    break;
                }
        }
        // The corner points are read again but not used
        switch (kind) {
            case 0:
                {
                    Point[] points = ((PrimaryPayload) payload).cornerPoints;
                    break;
                }
            default:
                {
                    Point[] points = ((SecondaryPayload) payload).cornerPoints;
                    break;
                }
        }
    }

    /**
     * Returns the rawValue of the payload, read from PrimaryPayload for kind 0 and from
     * SecondaryPayload for any other kind; it is returned as-is, without a null check.
     */
    public final String getTitle() {
        DetectionResult result = (DetectionResult) source;
        int kind = result.kind;
        DetectionPayload payload = result.payload;
        String s;
        switch (kind) {
            case 0:
                s = ((PrimaryPayload) payload).rawValue;
                break;
            default:
                s = ((SecondaryPayload) payload).rawValue;
                break;
        }
        return s;
    }
}
