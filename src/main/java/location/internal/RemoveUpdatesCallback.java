/*
 * Holds the ResultSource for the deprecated removal calls in ILocationService that take this type
 * as their callback.
 */
package location.internal;

import async.ResultSource;

public final class RemoveUpdatesCallback extends CityPopupBinding {
    public final ResultSource taskSource;

    public RemoveUpdatesCallback(ResultSource taskSource) {
        this.taskSource = taskSource;
    }
}
