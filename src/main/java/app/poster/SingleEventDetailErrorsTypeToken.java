package app.poster;

import com.syrivik.qbonos.core.Errors;

/**
 * Its type lets SingleEventApiCallback's default kind parse errors as Errors.
 */
public final class SingleEventDetailErrorsTypeToken extends com.google.gson.reflect.TypeToken<Errors> {
}
