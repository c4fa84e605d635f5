/*
 * Keeps ArrayLists as serialized strings in the preferences behind PrefsStore, one key per list.
 * saveList writes a list, while loadList and loadPushNotificationLists read one back; the latter
 * always uses the key "PushNotificationLists". Failures are logged, and a failed read returns a
 * new empty list.
 */
package app.push2;

import android.content.Context;

import java.util.ArrayList;


import app.serial.ListSerializer;


import app.log.LogDispatcher;
import app.model.ErrorLogger;
import app.prefs.PrefsStore;
import app.text.MessageBuilder;

public final class LocalDataStore {
    public Context context;
    public PrefsStore prefsStore;

    public LocalDataStore(Context context) {
        this.context = context;
        this.prefsStore = new PrefsStore(context);
    }

    public final ArrayList loadPushNotificationLists() {
        ArrayList list = new ArrayList();
        try {
            // The default is the serialized empty list, so a key that was never saved deserializes
            // to an empty list rather than null.
            return (ArrayList) ListSerializer.deserialize(this.prefsStore.getPrefs().getString("PushNotificationLists", ListSerializer.serialize(new ArrayList())));
        } catch (Exception e) {
            LogDispatcher.logWithContext(this.context, 1, "NV-LDM", MessageBuilder.build("Error1 = ", e), 0);
            return list;
        }
    }

    public final ArrayList loadList(String key) {
        ArrayList list = new ArrayList();
        try {
            return (ArrayList) ListSerializer.deserialize(this.prefsStore.getPrefs().getString(key, ListSerializer.serialize(new ArrayList())));
        } catch (Exception e) {
            ErrorLogger.logError("Error3 = ", e, 1, "NV-LDM", 0);
            return list;
        }
    }

    /**
     * A failed serialize or write is only logged, so the caller cannot tell that the list was not
     * saved.
     */
    public final void saveList(ArrayList list, String key) {
        try {
            this.prefsStore.putString(key, ListSerializer.serialize(list));
        } catch (Exception e) {
            ErrorLogger.logError("Error2 = ", e, 1, "NV-LDM", 0);
        }
    }
}
