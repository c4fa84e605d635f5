package app.analytics;

import app.events.EventTracker;
import app.model.SdkGlobals;

public final class DeferredInitRunnable implements Runnable {
    @Override
    public final void run() {
        // Relies on SdkGlobals.appContext already being set when this runs.
        EventTracker eventTrackingManager = new EventTracker(SdkGlobals.appContext);
        eventTrackingManager.sendPendingEvents();
    }
}
