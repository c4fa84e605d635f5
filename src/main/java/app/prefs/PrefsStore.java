package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's store: the "WelmeTix" SharedPreferences file, written with apply(). The int setter
 * takes the value first and the key second, as its callers pass them.
 */
public final class PrefsStore {
    public final Context context;
    public final SharedPreferences prefs;

    public PrefsStore(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("WelmeTix", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public SharedPreferences.Editor getEditor() {
        return prefs.edit();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(int value, String key) {
        prefs.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
