/*
 * Keeps one Configuration reference in a public final field.
 */
package app.support;

import options.Configuration;

public final class ConfigHolder {
    public final Configuration config;

    public ConfigHolder(Configuration config) {
        this.config = config;
    }
}
