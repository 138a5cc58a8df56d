package ui.branches;

import androidx.lifecycle.ViewModel;

import anchor.MerchantRepository;

public final class SessionViewModel extends ViewModel {
    public SessionViewModel() {
        // A single repository is created per view model; merchantId starts at 0.
        repository = new MerchantRepository();
    }

    public final MerchantRepository repository;

    public int merchantId;
}
