/*
 * Logs and sends an update event through the SDK singleton, using the service as context, and logs
 * any exception instead of throwing it.
 */
package app.model;

import app.log.LogDispatcher;

import com.welmetix.welmetix.CheckUpdateService;

/**
 * Runnable that tracks the app-update event.
 */
public final class UpdateEventRunnable implements Runnable {

    public final CheckUpdateService service;

    public UpdateEventRunnable(CheckUpdateService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        LogDispatcher.log(2, "NV-CUS", "Found Install/Update Event!!", 0);
        try {
            WelmeTixSdk sdk = WelmeTixSdk.getInstance(service);
            // If the SDK is not yet ready, trackEvent stores this as a pending event without
            // attributes, ltv or scope.
            sdk.trackEvent("update", null, "1", null);
        } catch (Exception e) {
            ErrorLogger.logError("Error3 = ", e, 1, "NV-SE", 0);
        }
    }
}
