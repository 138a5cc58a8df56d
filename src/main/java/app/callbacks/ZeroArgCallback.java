package app.callbacks;

import kotlin.jvm.functions.Function0;

/**
 * Callback with no arguments returning an Object; adds only this invoke signature to Function0.
 */
public interface ZeroArgCallback extends Function0 {
    Object invoke();
}
