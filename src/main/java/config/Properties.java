/*
 * One switch read by the validation screen; it is a non-final public Boolean, so it can be changed
 * while the app runs.
 */
package config;

/**
 * Build-time switches of the payment screens.
 */
public final class Properties {
    private Properties() {
    }

    /** Whether the validation screen asks for the card holder's document (sent as the payment's nif). */
    public static Boolean ASK_FOR_HOLDERS_DOCUMENT = Boolean.TRUE;
}
