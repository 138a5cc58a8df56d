/*
 * Three static aliases for Navigation.findNavController(view), which returns the controller of the
 * closest NavHost found by walking up from the view. They differ only by name, so any of them
 * gives the same controller for the same view.
 */
package util;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

/**
 * Navigation.findNavController(View) under the names the app's code calls it by.
 */
public final class NavigationHelper {
    private NavigationHelper() {
    }

    public static NavController findNavController(View view) {
        return Navigation.findNavController(view);
    }

    public static NavController from(View view) {
        return Navigation.findNavController(view);
    }

    public static NavController find(View view) {
        return Navigation.findNavController(view);
    }
}
