package app.poster;

import com.syrivik.qbonos.core.Errors;

/**
 * Its type lets SingleEventApiCallback kind 0 parse errors as Errors.
 */
public final class SingleEventErrorsTypeToken extends com.google.gson.reflect.TypeToken<Errors> {
}
