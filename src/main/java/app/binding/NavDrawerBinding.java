/*
 * Binds the navigation drawer layout: bindViews looks the views up by slot, and the constructor
 * hands a drawer, app bar binding, navigation view and text view to DrawerBindingBase.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.syrivik.bono_xunta.R;

import appbar.AppBarMainBinding;

/**
 * Has no bound expressions. onFieldChange never reports a change, and executeBindings only resets the flags.
 */
public final class NavDrawerBinding extends DrawerBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0 and the constructor requests no rebind, so hasPendingBindings returns false
     * until invalidateAll sets bit 2.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.include, 1);
        sViewsWithIds.put(R.id.nav_view, 2);
        sViewsWithIds.put(R.id.version, 3);
    }

    /**
     * The views of main_fragment by slot: 0 the drawer, 1 the app bar include, 2 the navigation
     * view, 3 the version text.
     */
    public static Object[] bindViews(View view) {
        // An array size of 4 covers slots 0 to 3.
        return mapBindings(null, view, 4, null, sViewsWithIds);
    }

    public NavDrawerBinding(View view, DrawerLayout drawerLayout, AppBarMainBinding appBarMainBinding, NavigationView navigationView, TextView textView) {
        super(view, drawerLayout, appBarMainBinding, navigationView, textView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 only makes hasPendingBindings true until the next executeBindings clears it.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
