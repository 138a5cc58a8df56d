package app.poster;

import com.syrivik.qbonos.core.Errors;

/**
 * Gson TypeToken that fixes the type argument to Errors.
 */
public final class GenericErrorsTypeToken extends com.google.gson.reflect.TypeToken<Errors> {
}
