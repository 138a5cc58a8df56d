/*
 * Holds two ConstraintLayout references taken from a three-argument constructor.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintLayoutPair {

    public final ConstraintLayout firstLayout;

    public final ConstraintLayout secondLayout;

    /**
     * The first argument is not stored; the second and third become firstLayout and secondLayout.
     */
    public ConstraintLayoutPair(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3) {
        this.firstLayout = constraintLayout2;
        this.secondLayout = constraintLayout3;
    }
}
