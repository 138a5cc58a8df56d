package app.callbacks;

import ra.a_2;

/**
 * Callback with no arguments returning an Object; adds only this invoke signature to a_2.
 */
public interface ZeroArgCallback extends a_2 {
    Object invoke();
}
