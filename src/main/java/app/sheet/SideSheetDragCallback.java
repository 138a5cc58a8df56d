/*
 * Responds to a view being moved and released on behalf of a SideSheetBehavior, reading the
 * behavior's fields and its EdgeHelper. EdgeHelper.mode splits each method into a mode 0 branch
 * and a mirrored branch for every other value. As the view moves, i shifts a sibling's margin to
 * follow it and sends each SideSheetCallback a slide fraction. On release, j picks state 3 or 5
 * from velocity and position and passes it to sheet.z. a hands the proposed left, with
 * mode-dependent limits, to q_2.a.
 */
package app.sheet;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.sidesheet.SideSheetCallback;

import java.lang.ref.Reference;

import s5.c2_2;

import y.q_2;

public final class SideSheetDragCallback extends c2_2 {
    public final SideSheetBehavior sheet;

    public SideSheetDragCallback(SideSheetBehavior behavior) {
        this.sheet = behavior;
    }

    @Override
    public boolean k(View child, int pointerId) {
        // Returns false outright when sheet.Z is 1; otherwise true only when child is the view
        // referenced by sheet.h0.
        int status = sheet.Z;
        boolean captured = false;
        if (status == 1) {
            return false;
        }
        if (sheet.h0 != null && sheet.h0.get() == child) {
            captured = true;
        }
        return captured;
    }

    @Override
    public void i(View changedView, int left, int top) {
        Reference<View> sibling = sheet.i0;
        View siblingView = sibling != null ? sibling.get() : null;

        if (siblingView != null) {
            ViewGroup.MarginLayoutParams siblingViewLayoutParams = (ViewGroup.MarginLayoutParams)
                    siblingView.getLayoutParams();
            if (siblingViewLayoutParams != null) {

                EdgeHelper edgeHelper = sheet.S;

                int changeViewLeft = changedView.getLeft();
                int changeViewRight = changedView.getRight();


                switch (edgeHelper.mode) {
                    case 0 -> {
                        if (changeViewLeft <= edgeHelper.behavior.e0) {
                            siblingViewLayoutParams.leftMargin = changeViewRight;
                        }
                    }
                    default -> {
                        // Example: e0 = 1080 and a changed view whose left is 800 give a right
                        // margin of 280.
                        int parentWidth = edgeHelper.behavior.e0;
                        if (changeViewLeft <= parentWidth) {
                            siblingViewLayoutParams.rightMargin = parentWidth - changeViewLeft;
                        }
                    }
                }
                siblingView.setLayoutParams(siblingViewLayoutParams);
            }
        }
        if (!sheet.n0.isEmpty()) {
            EdgeHelper edgeHelper = sheet.S;

            float slideOffset;
            switch (edgeHelper.mode) {
                case 0 -> {
                    int hiddenOffset = edgeHelper.getHiddenOffset();
                    int expandedOffset = edgeHelper.getExpandedOffset();
                    // Float division. Mode 0 example: hidden -300, expanded 0 and left -150 give
                    // (-150 + 300) / 300 = 0.5; equal offsets give infinity or NaN rather than an
                    // exception.
                    slideOffset = (float) (left - hiddenOffset) / (expandedOffset - hiddenOffset);
                }
                default -> {
                    int hiddenOffset = edgeHelper.getHiddenOffset();
                    int expandedOffset = edgeHelper.getExpandedOffset();
                    // Mirrored example: hidden 1080, expanded 780 and left 930 give 150 / 300 =
                    // 0.5.
                    slideOffset = (float) (hiddenOffset - left) / (hiddenOffset - expandedOffset);
                }
            }

            // Each registered callback is told how far the sheet has slid open.
            for (Object callback : sheet.n0) {
                ((SideSheetCallback) callback).onSlide(changedView, slideOffset);
            }
        }
    }

    @Override
    public void h(int state) {
        // Any other state, or a false sheet.Y, leaves the behavior untouched.
        if (state == 1 && sheet.Y) {
            sheet.x(1);
        }
    }

    @Override
    public void j(View releasedChild, float xVelocity, float yVelocity) {

        int targetState;
        EdgeHelper edgeHelper = sheet.S;

        // A positive x velocity in mode 0, or a negative one in other modes, goes straight to
        // state 3 and skips every check below.
        switch (edgeHelper.mode) {
            case 0 -> {
                if (xVelocity > 0.0F) {
                    targetState = 3;
                    sheet.z(releasedChild, targetState, true);
                    return;
                }
            }
            default -> {
                if (xVelocity < 0.0F) {
                    targetState = 3;
                    sheet.z(releasedChild, targetState, true);
                    return;
                }
            }
        }
        boolean settling = false;

        switch (edgeHelper.mode) {
            case 0 -> {
                float nearestOuterLeftOffset = releasedChild.getLeft();

                // Example: left 10, c0 0.1 and xVelocity -50 give |10 - 5| = 5, which is above
                // 0.5, so settling is true.
                settling = Math.abs(nearestOuterLeftOffset + edgeHelper.behavior.c0 * xVelocity) > 0.5F;
            }
            default -> {
                float nearestOuterRightOffset = releasedChild.getRight();

                settling = Math.abs(nearestOuterRightOffset + edgeHelper.behavior.c0 * xVelocity) > 0.5F;
            }
        }

        boolean settlingAwayFromDestination = true;
        if (settling) {

            EdgeHelper edge = sheet.S;


            switch (edge.mode) {
                case 0 -> {
                    // A fast, mostly horizontal release (|x| > |y| and |x| > 500) skips the
                    // position test and keeps the flag true, ending in state 5.
                    if (!(Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500)) {
                        // Integer division: expanded 0 and hidden -300 give 150, so a right edge
                        // below 150 keeps the flag true.
                        settlingAwayFromDestination = releasedChild.getRight() < ((edge.getExpandedOffset() - edge.getHiddenOffset()) / 2);
                    }
                }
                default -> {
                    if (!(Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500)) {
                        settlingAwayFromDestination = releasedChild.getLeft() > ((edge.getExpandedOffset() + edge.getHiddenOffset()) / 2);
                    }
                }
            }
        } else if (xVelocity == 0.0F || !(Math.abs(xVelocity) > Math.abs(yVelocity))) {
            // Without settling, a still or mostly vertical release gets state 3 only when the left
            // edge is strictly nearer the expanded offset; ties, and non-settling horizontal
            // releases, keep state 5.
            if (Math.abs(releasedChild.getLeft() - sheet.S.getExpandedOffset()) < Math.abs(releasedChild.getLeft() - sheet.S.getHiddenOffset())) {
                settlingAwayFromDestination = false;
            }
        }

        targetState = settlingAwayFromDestination ? 5 : 3;

        sheet.z(releasedChild, targetState, true);
    }

    @Override
    public int a(View child, int left) {
        int min;
        int max;
        SideSheetBehavior behavior = sheet;
        switch (behavior.S.mode) {
            case 0 -> {
                // Mode 0 passes -d0 and g0 as the limits; other modes pass the expanded offset and
                // e0.
                min = -behavior.S.behavior.d0;
                max = behavior.S.behavior.g0;
            }
            default -> {
                min = behavior.S.getExpandedOffset();
                max = behavior.S.behavior.e0;
            }
        }
        return q_2.a(left, min, max);
    }

    @Override
    public int b(View child, int top) {
        // The proposed top is ignored.
        return child.getTop();
    }

    @Override
    public int c(View child) {
        return sheet.g0 + sheet.d0;
    }
}
