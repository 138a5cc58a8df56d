/*
 * Returns the NavController that owns the view with id nav_host_fragment in the given activity.
 * Navigation.findNavController(View) would give the nearest host instead, which for a screen
 * inside the nested host is the nested controller.
 */
package util;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.syrivik.bono_xunta.R;

/**
 * The activity's main NavController (the nav_host_fragment of main_activity), for screens inside
 * the nested host that navigate the main graph.
 */
public final class NavFinder {
    private NavFinder() {
    }

    public static NavController findMainNavController(FragmentActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }
}
