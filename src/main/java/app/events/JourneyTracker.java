package app.events;

import android.content.Context;

import app.prefs.PrefsStore;

/**
 * Keeps the journey info of the last clicked push (nv_journeyInfo) so that later events and stats
 * can send it as "journey".
 */
public final class JourneyTracker {
    public final PrefsStore prefs;

    public JourneyTracker(Context context) {
        this.prefs = new PrefsStore(context);
    }

    public void trackJourney(String journeyInfo) {
        prefs.putString("nv_journeyInfo", journeyInfo);
    }

    /** The stored journey, or null when none is stored. */
    public StringBuilder getJourney() {
        String journey = prefs.getPrefs().getString("nv_journeyInfo", null);
        return (journey == null || journey.isEmpty()) ? null : new StringBuilder(journey);
    }
}
