package splashscreen;

import androidx.lifecycle.ViewModel;

/**
 * The splash screen's view model; the routing reads the stored session directly.
 */
public final class SplashViewModel extends ViewModel {
}
