package ui.branches;

import androidx.lifecycle.ViewModel;

import anchor.AnchorView;

public final class SessionViewModel extends ViewModel {
    public SessionViewModel() {
        // A single state object is created per view model; selectedIndex starts at 0.
        state = new AnchorView(25);
    }

    public final AnchorView state;

    public int selectedIndex;
}
