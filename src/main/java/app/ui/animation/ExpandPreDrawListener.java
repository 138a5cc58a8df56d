/*
 * Removes itself on its first pre-draw pass, then, if the behavior's S still equals expectedState,
 * calls the behavior's w with the button, the view and the button's j0.a flag. fab must be both a
 * View and a FloatingActionButton, or the casts throw.
 */
package app.ui.animation;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import expandable.ExpandableChild;

public final class ExpandPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    public final ExpandableBehavior behavior;
    
    public final View view;
    
    public final int expectedState;
    
    public final ExpandableChild fab;

    public ExpandPreDrawListener(ExpandableBehavior behavior, View view, int expectedState, ExpandableChild fab)
    {
        this.behavior = behavior;
        this.view = view;
        this.expectedState = expectedState;
        this.fab = fab;
    }

    @Override
    public final boolean onPreDraw()
    {
        // Unregistering before the check makes this run at most once, even when the state no
        // longer matches.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        // Only apply the expanded state if it has not changed since the listener was registered
        if (behavior.S == expectedState)
        {
            behavior.w((View) fab, view, ((FloatingActionButton) fab).j0.a, false);
        }
        // Returning false cancels the current draw pass, so the view is next drawn after w has
        // run.
        return false;
    }
}
