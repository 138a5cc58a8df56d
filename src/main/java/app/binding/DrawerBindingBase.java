/*
 * Abstract binding base that exposes a drawer screen's views as final fields: the DrawerLayout,
 * the nested app bar binding, the navigation view and its header title. It gives ViewDataBinding
 * no binding component and zero local fields, so it observes no data itself.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import appbar.AppBarMainBinding;

public abstract class DrawerBindingBase extends ViewDataBinding {

    public final NavigationView navigationView;

    public final DrawerLayout drawerLayout;
    public final AppBarMainBinding appBarMain;
    public final TextView headerTitle;

    public DrawerBindingBase(View root, DrawerLayout drawerLayout, AppBarMainBinding appBarMain,
            NavigationView navigationView, TextView headerTitle) {
        super(null, root, 0);

        this.drawerLayout = drawerLayout;
        this.appBarMain = appBarMain;
        this.navigationView = navigationView;
        this.headerTitle = headerTitle;
    }
}
