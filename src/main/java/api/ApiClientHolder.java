package api;

import com.google.gson.GsonBuilder;

public abstract class ApiClientHolder {

    /**
     * Shared builder; each create() call returns a new Gson from its current settings.
     */
    public static final GsonBuilder client = new GsonBuilder();
}
