package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, kept in the default shared preferences, where every screen reads them.
 */
public final class SettingsStore {
    public final SharedPreferences preferences;

    public SettingsStore(Context context, int kind, boolean unused) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The stored text, or null when the key was never set. */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public String get(String key) {
        return getString(key);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
