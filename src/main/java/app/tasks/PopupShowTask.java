/*
 * Runs one of two deferred UI steps on a UiDelegateImpl. Kind 0 flushes pending panel
 * invalidations. Any other kind shows the mode popup and then either fades the mode view in or
 * makes it visible at once.
 */
package app.tasks;

import views.LayoutChecks;
import views.ViewFade;
import views.ViewSupport;

public final class PopupShowTask implements Runnable {

    public final int kind;
    public final UiDelegateImpl owner;

    public PopupShowTask(UiDelegateImpl owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        final UiDelegateImpl host = this.owner;
        switch (this.kind) {
            case 0: {
                final UiDelegateImpl delegate = host;
                // Bit 0x1 invalidates panel 0 and bit 0x1000 invalidates panel 108. For example,
                // pendingFeatures 0x1001 invalidates both, and then the flags and the pending
                // marker are cleared.
                if ((1 & delegate.pendingFeatures) != 0) {
                    delegate.invalidatePanel(0);
                }
                if ((delegate.pendingFeatures & 0x1000) != 0) {
                    delegate.invalidatePanel(108);
                }
                delegate.invalidatePending = false;
                delegate.pendingFeatures = 0;
                break;
            }
            default: {
                final UiDelegateImpl delegate = host;
                delegate.modePopup.showAtLocation(delegate.modeView, 55, 0, 0);
                ViewFade running = delegate.fadeAnimation;
                // A fade still running from an earlier show is cancelled first so two fades never
                // drive the same view.
                if (running != null) {
                    running.cancel();
                }
                // Fades only when the sub-decor is installed, present and laid out; otherwise the
                // view is shown at full alpha straight away.
                final boolean animate = delegate.subDecorInstalled && delegate.subDecor != null && LayoutChecks.isLaidOut(delegate.subDecor);
                if (animate) {
                    delegate.modeView.setAlpha(0.0f);
                    final ViewFade fadeIn = ViewSupport.animate(delegate.modeView);
                    fadeIn.alpha(1.0f);
                    delegate.fadeAnimation = fadeIn;
                    fadeIn.setListener(new AnimationEndHandler(this, 0));
                }
                else {
                    delegate.modeView.setAlpha(1.0f);
                    delegate.modeView.setVisibility(0);
                }
                break;
            }
        }
    }
}
