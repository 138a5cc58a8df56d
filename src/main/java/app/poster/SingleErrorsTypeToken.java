package app.poster;

import com.syrivik.qbonos.core.Errors;

/**
 * Its type lets PosterApiCallback's default kind parse errors as Errors.
 */
public final class SingleErrorsTypeToken extends com.google.gson.reflect.TypeToken<Errors> {
}
