/*
 * Holds Errors as a Gson TypeToken; ApiCallback uses it for kind 0 error bodies.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.syrivik.qbonos.core.Errors;

public final class ErrorsTypeToken extends TypeToken<Errors> { }
