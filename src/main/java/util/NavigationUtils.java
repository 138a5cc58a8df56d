/*
 * Static wrappers that pass a destination or action id straight to NavController.navigate. The
 * two-argument form passes no Bundle, and the three-argument form hands its Bundle on unchanged.
 */
package util;

import android.os.Bundle;

import androidx.navigation.NavController;

/**
 * NavController.navigate with the arguments optional, as the app's code calls it.
 */
public final class NavigationUtils {
    private NavigationUtils() {
    }

    public static void navigate(NavController navController, int resId) {
        navController.navigate(resId);
    }

    public static void navigate(NavController navController, int resId, Bundle args) {
        navController.navigate(resId, args);
    }
}
