/*
 * Turns a row's click into a call of the adapter's onItemClick with the clicked item.
 */
package click;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import ui.branches.ItemAdapter;

/**
 * A list row's click: hands the row's item to the adapter's onItemClick (kind 5 a Branch row,
 * kind 6 a File row).
 */
public final class ClickWrapper extends Lambda implements Function1 {
    public final ItemAdapter adapter;
    public final int kind;

    public ClickWrapper(ItemAdapter adapter, int kind) {
        // Declares an arity of 1, as Function1 requires.
        super(1);
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        // The item passes through unchanged, whatever kind this wrapper has.
        adapter.onItemClick.invoke(item);
        return Unit.INSTANCE;
    }
}
