/*
 * Shared boxed Boolean constants, with the default value set to false.
 */
package app.constants;

public abstract class BooleanConstants {

    public static final Boolean TRUE_VALUE = Boolean.TRUE;
    public static final Boolean FALSE_VALUE = Boolean.FALSE;
    public static final Boolean DEFAULT_VALUE = FALSE_VALUE;
}
