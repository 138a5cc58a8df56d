package app.poster;

import com.syrivik.qbonos.core.Errors;

/**
 * Its b value lets PosterApiCallback's default kind parse errors as Errors.
 */
public final class SingleErrorsTypeToken extends d9.a_2<Errors> {
}
