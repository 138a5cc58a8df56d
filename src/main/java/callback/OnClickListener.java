/*
 * Forwards an Android view click to a ClickHandler together with a fixed source id.
 */
package callback;

import android.view.View;

/**
 * The app's own click listener for data-bound views: a click is handed to the binding with the
 * source id of the view's click expression.
 */
public final class OnClickListener implements View.OnClickListener {
    private final int sourceId;
    private final ClickHandler listener;

    public OnClickListener(int sourceId, ClickHandler listener) {
        this.sourceId = sourceId;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The id is fixed at construction; for example, AmountPadBinding makes one with id 1 for
        // its continue button.
        listener.onClick(view, sourceId);
    }
}
