package app.poster;

import com.syrivik.qbonos.core.Errors;

/**
 * Its type lets PosterDetailApiCallback's default kind parse errors as Errors.
 */
public final class PosterErrorsTypeToken extends com.google.gson.reflect.TypeToken<Errors> {
}
