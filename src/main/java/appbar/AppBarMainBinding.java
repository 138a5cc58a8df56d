/*
 * Gives typed access to the app bar's views, and getRoot returns the CoordinatorLayout; every view
 * except menuButton is passed in.
 */
package appbar;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.util.TaggedHolder;

import com.syrivik.bono_xunta.R;

/**
 * View binding of app_bar_main, the main screen's app bar with its content include (a TaggedHolder
 * of kind 23 holding nav_nested_fragment). menuButton opens the drawer.
 */
public final class AppBarMainBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final TaggedHolder include;
    public final ImageView logo;
    public final ImageView supportIcon;
    public final Toolbar toolbar;
    public final ImageView menuButton;

    public AppBarMainBinding(CoordinatorLayout rootView, TaggedHolder include, ImageView logo, ImageView supportIcon, Toolbar toolbar) {
        this.rootView = rootView;
        this.include = include;
        this.logo = logo;
        this.supportIcon = supportIcon;
        this.toolbar = toolbar;
        // Looked up here by id instead of being passed in; findViewById searches the whole tree
        // under rootView and returns null if the layout has no menu_button.
        this.menuButton = rootView.findViewById(R.id.menu_button);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
