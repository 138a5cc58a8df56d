/*
 * Callback type whose invoke takes two objects and returns an Object.
 */
package app.callbacks;

import ra.a_2;

public interface TwoArgCallback extends a_2 {
    Object invoke(Object first, Object second);
}
