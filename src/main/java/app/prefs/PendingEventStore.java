package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The queue of SDK calls made before the SDK is ready: a JSON array kept as text under
 * nvPendingUserEventData in the "WelmeTix" preferences.
 */
public final class PendingEventStore {
    public final SharedPreferences prefs;

    public PendingEventStore(Context context) {
        this.prefs = context.getSharedPreferences("WelmeTix", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public void setValue(String value) {
        prefs.edit().putString("nvPendingUserEventData", value).apply();
    }

    public void clear() {
        prefs.edit().remove("nvPendingUserEventData").apply();
    }
}
