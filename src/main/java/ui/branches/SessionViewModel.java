package ui.branches;

import androidx.lifecycle.b1_2;

import anchor.AnchorView;

public final class SessionViewModel extends b1_2 {
    public SessionViewModel() {
        // A single state object is created per view model; selectedIndex starts at 0.
        state = new AnchorView(25);
    }

    public final AnchorView state;

    public int selectedIndex;
}
