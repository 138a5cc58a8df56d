package api;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Type;

public abstract class ApiClientHolder {

    /**
     * Shared builder; each create() call returns a new Gson from its current settings.
     */
    public static final GsonBuilder gsonBuilder = new GsonBuilder();

    /**
     * An unsuccessful response's error body read as type; null when there is none, it is empty or
     * it is not JSON (a proxy's error page, say), and the caller then posts a failure instead.
     */
    public static Object parseErrors(Reader errorBody, Type type) {
        try {
            return errorBody != null ? gsonBuilder.create().fromJson(errorBody, type) : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static Object parseErrors(String errorBody, Type type) {
        return parseErrors(errorBody != null ? new StringReader(errorBody) : null, type);
    }
}
