/*
 * Completes a current-location task with the newest location in a result, then removes itself from
 * the client's listener registry. The task is completed before the unregister call, so a
 * RemoteException while unregistering is swallowed without touching the value already delivered.
 */
package location.internal;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.location.LocationResult;

import async.ResultSource;
import calls.ListenerRegistry;
import geo.LocationResultCallback;

public final class CurrentLocationCallback extends LocationResultCallback {
    public final CategoryAdapter client;
    public final ResultSource taskSource;

    @Override
    public final void onResult(LocationResult result) {
        // The last element of the result's list is taken as the location; an empty list completes
        // the task with null instead of throwing.
        this.taskSource.setResult(result.a.isEmpty() ? null : (Location)result.a.get(result.a.size() - 1));

        try {
            CategoryAdapter client = this.client;
            k8.n_2.h("Listener type must not be empty", "GetCurrentLocation");
            // The key is built from this callback instance and the "GetCurrentLocation" type, so
            // it identifies this very listener object in the client's registry.
            ListenerRegistry.Key key = new ListenerRegistry.Key<>(this, "GetCurrentLocation");
            client.unregisterListener(key, false, new ResultSource<>());
        } catch (RemoteException ignored) {
            // The result has already been set; unregistering is best effort.
        }

    }

    public CurrentLocationCallback(CategoryAdapter client, ResultSource taskSource) {
        this.taskSource = taskSource;
        this.client = client;
    }
}
