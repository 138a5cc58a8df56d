/*
 * Captures Errors as a Gson TypeToken, giving a Type to decode into.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.syrivik.qbonos.core.Errors;

public final class ErrorsToken extends TypeToken<Errors> { }
