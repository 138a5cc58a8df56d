/*
 * Wraps the app's private preference file: reads the stored OAuth back from JSON and exposes one
 * shared editor for writing the session.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.syrivik.qbonos.model.OAuth;

/**
 * The app's stored session: the LOCALBONOS preference file with its logged_in flag and the OAuth,
 * merchant and branch JSON, and an editor for writing them.
 */
public final class PreferencesHolder {

    public final SharedPreferences preferences;
    /**
     * One editor, made once, is shared by every writer through this holder; its edits are saved
     * only when someone calls apply or commit.
     */
    public final SharedPreferences.Editor editor;

    public PreferencesHolder(Context context) {
        preferences = context.getSharedPreferences("LOCALBONOS", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /** The OAuth stored at login, or null before any login. */
    public OAuth getOAuth() {
        // Gson returns null for a null JSON string, so a missing oauth key gives null rather than
        // an exception.
        return new Gson().fromJson(preferences.getString("oauth", null), OAuth.class);
    }

    /**
     * Same value as getOAuth, parsed anew from the stored JSON on each call.
     */
    public OAuth getSession() {
        return getOAuth();
    }

    public OAuth getUser() {
        return getOAuth();
    }
}
