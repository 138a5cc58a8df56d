package app.callbacks;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin's Function1 under the name the app's lambdas and observers implement it by.
 */
public interface ClickHandler<P, R> extends Function1<P, R> {
}
