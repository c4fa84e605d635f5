/*
 * Task that forwards an activity-created event to the owner's activity callback, passing along
 * only the screen-service entry of the supplied extras.
 */
package app.measurement;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

public final class ScreenCreatedTask extends ServiceConnector.ConnectorStub {
	public final Bundle extras;
	public final Activity activity;
	public final ServiceConnector.OwnerStub owner;
	public ScreenCreatedTask(ServiceConnector.OwnerStub owner, Bundle extras, Activity activity) {
		// ConnectorStub is an inner class, so its constructor needs an enclosing instance, taken
		// here from owner.outer.
		owner.outer.super(true);
		this.extras = extras;
		this.activity = activity;
		this.owner = owner;
	}
	@Override
	public final void run() throws RemoteException {
		Bundle screenBundle = null;
		// Null extras give a null state; otherwise a new Bundle is passed that holds the
		// screen-service entry only when it exists and is itself a Bundle, so a missing entry or
		// one of another type yields an empty Bundle.
		if (extras != null) {
			screenBundle = new Bundle();
			if (extras.containsKey("com.google.app_measurement.screen_service")) {
				Object screenService = extras.get("com.google.app_measurement.screen_service");
				if (screenService instanceof Bundle) {
					screenBundle.putBundle("com.google.app_measurement.screen_service", (Bundle) screenService);
				}
			}
		}
		ActivityCallback callback = owner.outer.activityCallback;
		k8.n_2.k(callback);
		Activity target = activity;
		Bundle state = screenBundle;
		r8.d_2<Activity> wrapper = new r8.d_2<>(target);
		callback.onActivityCreated(wrapper, state, timestamp);
	}
}
