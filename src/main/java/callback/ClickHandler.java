/*
 * Lets one binding serve many views, telling them apart by source id.
 */
package callback;

import android.view.View;

/**
 * The listener that a binding's generated click listeners call with the clicked view and the
 * source id of the view's click expression.
 */
public interface ClickHandler {
    void onClick(View view, int sourceId);
}
