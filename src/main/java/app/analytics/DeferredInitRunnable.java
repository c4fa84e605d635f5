package app.analytics;

import app.events.EventTracker;
import app.model.WelmeTixSdk;

public final class DeferredInitRunnable implements Runnable {
    @Override
    public final void run() {
        // Relies on WelmeTixSdk.appContext already being set when this runs.
        EventTracker eventTrackingManager = new EventTracker(WelmeTixSdk.appContext);
        eventTrackingManager.sendPendingEvents();
    }
}
