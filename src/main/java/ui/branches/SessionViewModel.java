package ui.branches;

import androidx.lifecycle.ViewModel;

import anchor.MerchantRepository;

public final class SessionViewModel extends ViewModel {
    public SessionViewModel() {
        // A single state object is created per view model; selectedIndex starts at 0.
        state = new MerchantRepository();
    }

    public final MerchantRepository state;

    public int selectedIndex;
}
