package app.poster;

import com.syrivik.qbonos.core.Errors;

/**
 * Its type lets SingleEventApiCallback kind 1 parse errors as Errors.
 */
public final class SingleEventVoidErrorsTypeToken extends com.google.gson.reflect.TypeToken<Errors> {
}
