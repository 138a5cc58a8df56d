package app.poster;

import com.syrivik.qbonos.core.Errors;

/**
 * Its type lets PosterApiCallback kind 0 parse error bodies as Errors.
 */
public final class ListErrorsTypeToken extends com.google.gson.reflect.TypeToken<Errors> {
}
