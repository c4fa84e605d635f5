/*
 * Carries the ResultSource that a location settings check completes; LocationSettingsCall hands it
 * to ILocationService.checkLocationSettings.
 */
package location.internal;

import async.ResultSource;

public final class LocationSettingsCallback extends ActionButtonsAdapter {
    public final ResultSource taskSource;

    public LocationSettingsCallback(ResultSource taskSource) {
        this.taskSource = taskSource;
    }
}
