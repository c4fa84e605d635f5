// Stand-in for Google Analytics v4 (play-services-analytics-impl, not served by any public registry): Tracker.
// Hits are written to the log, not sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class Tracker {
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> params = new HashMap<>(hit);
        if (screenName != null) params.put("&cd", screenName);
        Log.d("GAv4", trackingId + " " + params);
    }
}
