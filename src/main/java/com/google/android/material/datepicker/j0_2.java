package com.google.android.material.datepicker;

import android.view.View;

import callback.ClickHandler;

/**
 * The app's own click listener for data-bound views, under the name the bindings create it by:
 * a click is handed to the binding with the source id of the view's click expression.
 */
public final class j0_2 implements View.OnClickListener {
    private final int sourceId;
    private final ClickHandler listener;

    public j0_2(int sourceId, int kind, ClickHandler listener) {
        this.sourceId = sourceId;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view, sourceId);
    }
}
