package app.poster;

import com.syrivik.qbonos.core.Errors;

/**
 * Its b value lets PosterApiCallback kind 1 parse error bodies as Errors.
 */
public final class VoidErrorsTypeToken extends com.google.gson.reflect.TypeToken<Errors> {
}
