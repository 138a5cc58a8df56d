/*
 * Finishes a MapProvider's container animation once it ends. Kind 0 completes a hide: it may reset
 * translations, sets the container's visibility to 8 (View.GONE), ends transitioning, clears the
 * current animation, destroys any pending mode and requests insets. Any other kind only clears the
 * animation and asks the container for a new layout.
 */
package app.tasks;

import actionmode.ModeCallback;

import common.AnimatorEndListener;

import views.InsetsSupport;

public final class ActionBarHideAnimator extends AnimatorEndListener {

    public final int kind;
    public final MapProvider owner;

    public ActionBarHideAnimator(MapProvider owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd() {
        switch (this.kind) {
            case 0: {
                final MapProvider mp = this.owner;
                // Translations are reset only when content animations are on and a content view
                // exists; containerView itself is used without a null check.
                if (mp.contentAnimations && mp.contentView != null) {
                    mp.contentView.setTranslationY(0.0f);
                    mp.containerView.setTranslationY(0.0f);
                }
                mp.containerView.setVisibility(8);
                mp.containerView.setTransitioning(false);
                mp.currentAnimation = null;
                final ModeCallback callback = mp.pendingModeCallback;
                if (callback != null) {
                    callback.onDestroyMode(mp.pendingMode);
                    // Both pending fields are cleared after onDestroyMode so the same mode is not
                    // destroyed twice.
                    mp.pendingMode = null;
                    mp.pendingModeCallback = null;
                }
                if (mp.overlayLayout != null) {
                    InsetsSupport.requestInsets(mp.overlayLayout);
                    break;
                }
                break;
            }
            default: {
                final MapProvider mp2 = this.owner;
                mp2.currentAnimation = null;
                mp2.containerView.requestLayout();
                break;
            }
        }
    }
}
