/*
 * Callback type taking a Receiver and two objects, returning an Object.
 */
package app.callbacks;

import ra.a_2;

import receiver.Receiver;

public interface ThreeArgCallback extends a_2 {
    Object invoke(Receiver receiver, Object first, Object second);
}
