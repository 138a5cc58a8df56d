package app.poster;

import com.syrivik.qbonos.core.Errors;

/**
 * Subclass of d9.a_2 that fixes the type argument to Errors.
 */
public final class GenericErrorsTypeToken extends com.google.gson.reflect.TypeToken<Errors> {
}
