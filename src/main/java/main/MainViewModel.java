package main;

import androidx.lifecycle.ViewModel;

import anchor.AnchorView;

/**
 * The main screen's view model, scoped to the activity so the nested pages share it: repository
 * holds the current merchant.
 */
public final class MainViewModel extends ViewModel {
    public final AnchorView repository = new AnchorView(25);
}
