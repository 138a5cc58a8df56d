package initialmodel;

import androidx.lifecycle.ViewModel;

/**
 * The welcome screen's view model. It holds no state: the binding only needs it to be set before
 * it shows the version text and handles the buttons.
 */
public final class InitialViewModel extends ViewModel {
}
