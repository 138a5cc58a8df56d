package app.poster;

import com.syrivik.qbonos.core.Errors;

/**
 * Its type lets PosterApiCallback kind 1 parse error bodies as Errors.
 */
public final class VoidErrorsTypeToken extends com.google.gson.reflect.TypeToken<Errors> {
}
