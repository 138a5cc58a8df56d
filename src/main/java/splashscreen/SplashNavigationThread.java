/*
 * A one-shot background thread that waits out the splash delay and then navigates on the main
 * thread, but only while the splash is still the current destination.
 */
package splashscreen;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.syrivik.bono_xunta.R;

/**
 * Keeps the splash on screen for a moment, then opens the welcome screen on the main thread,
 * provided the splash is still showing.
 */
public final class SplashNavigationThread extends Thread {

    public static final long SPLASH_MILLIS = 1000L;

    private final Fragment fragment;
    private final NavController navController;

    public SplashNavigationThread(Fragment fragment, NavController navController) {
        this.fragment = fragment;
        this.navController = navController;
    }

    @Override
    public void run() {
        try {
            // The sleep runs on this thread, so the UI is not blocked while the splash shows.
            Thread.sleep(SPLASH_MILLIS);
        } catch (InterruptedException e) {
            // An interrupt ends the thread without navigating.
            return;
        }
        // Navigation must happen on the main thread, so the step is posted to the main looper.
        new Handler(Looper.getMainLooper()).post(() -> {
            // The fragment may have been removed or the user may have moved on during the wait;
            // navigating then would fail or open a second screen.
            if (fragment.isAdded() && navController.getCurrentDestination() != null
                    && navController.getCurrentDestination().getId() == R.id.nav_splash) {
                navController.navigate(R.id.action_nav_splash_to_nav_initial);
            }
        });
    }
}
