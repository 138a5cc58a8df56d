/*
 * Shows the view as a show animation starts and hides it as a hide animation ends, so it stays
 * visible for the whole of either animation.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter
{
    public final boolean shown;
    
    public final View view;

    public VisibilityAnimatorListener(boolean shown, View view)
    {
        this.shown = shown;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        if (!shown)
        {
            // 4 is INVISIBLE, which keeps the view's layout space, unlike GONE.
            view.setVisibility(4);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator)
    {
        if (shown)
        {
            view.setVisibility(0);
        }
    }
}
