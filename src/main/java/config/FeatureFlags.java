/*
 * Compile-time switches that turn on the drawer's documents entry, the ticket-image icon and the
 * tap-to-detail of transaction rows, plus the privacy-policy link the login screen opens.
 */
package config;

/**
 * Build-time switches of the app (BuildConfig-style constants).
 */
public final class FeatureFlags {
    /**
     * Not instantiable; only the static constants are read.
     */
    private FeatureFlags() {
    }

    /** The privacy policy the login screen links to. */
    public static final String PRIVACY_POLICY_URL = "https://merchant-portal.example/#/privacy-policy";

    /** Whether the drawer offers the merchant's documents. */
    public static final boolean documentsEnabled = true;

    /** Whether transaction rows show the ticket-image icon. */
    public static final boolean imageEnabled = true;

    /** Whether a transaction row opens its detail. */
    public static final boolean clickEnabled = true;
}
