/*
 * The main screen's view model holds one MerchantRepository, created with it and kept across
 * configuration changes.
 */
package main;

import androidx.lifecycle.ViewModel;

import anchor.MerchantRepository;

/**
 * The main screen's view model, scoped to the activity so the nested pages share it: repository
 * holds the current merchant.
 */
public final class MainViewModel extends ViewModel {
    public final MerchantRepository repository = new MerchantRepository();
}
