package app.poster;

import com.syrivik.qbonos.core.Errors;

/**
 * Its type lets PosterDetailApiCallback kind 0 parse errors as Errors.
 */
public final class PosterListErrorsTypeToken extends com.google.gson.reflect.TypeToken<Errors> {
}
