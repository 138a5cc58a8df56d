package app.poster;

import com.syrivik.qbonos.core.Errors;

/**
 * Its b value lets PosterDetailApiCallback's default kind parse errors as Errors.
 */
public final class PosterErrorsTypeToken extends com.google.gson.reflect.TypeToken<Errors> {
}
