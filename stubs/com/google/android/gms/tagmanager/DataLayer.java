// Stand-in for Google Tag Manager (play-services-tagmanager, not served by any public registry): DataLayer.
// Keeps the events pushed to it; no tags are fired.
package com.google.android.gms.tagmanager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DataLayer {
    public static final String EVENT_KEY = "event";

    private final List<Map<String, Object>> pushed = new ArrayList<>();

    DataLayer() {
    }

    public static Map<String, Object> mapOf(Object... keysAndValues) {
        if (keysAndValues.length % 2 != 0) throw new IllegalArgumentException("odd number of arguments");
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        return map;
    }

    public synchronized void pushEvent(String eventName, Map<String, ?> update) {
        Map<String, Object> event = new HashMap<>(update);
        event.put(EVENT_KEY, eventName);
        pushed.add(event);
    }
}
