/*
 * Carries an int copied from a SideSheetBehavior's Z field alongside a parent saved state, writing
 * both to a Parcel and reading the int back when rebuilt from one.
 */
package app.sheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

import j.j3_2;

public final class SideSheetSavedState extends q1.b_2 {
    public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new j3_2(11);
    public final int state;

    public SideSheetSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        this.state = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(S, flags);
        // The int is written after S, matching the Parcel constructor, which reads it after
        // super(source, loader) has run.
        dest.writeInt(this.state);
    }

    public SideSheetSavedState(AbsSavedState superState, SideSheetBehavior behavior) {
        super(superState);
        this.state = behavior.Z;
    }
}
