/*
 * Receives binder transactions under the ILocationStatusCallback descriptor. Code 1 is turned into
 * a task completion with a Status and a Location, and dispatch returns false for any other code.
 */
package location.internal;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import wrapper.tasks.StatusResults;

public abstract class LocationStatusCallbackStub extends BinderStub {
    public LocationStatusCallbackStub() {
        super("com.google.android.gms.location.internal.ILocationStatusCallback");
    }

    @Override
    public final boolean dispatch(int code, Parcel data) throws RemoteException {
        if (code == 1) {
            // The Status is read before the Location because both come one after the other from
            // the same parcel.
            Status status = (Status)CommentTextWatcher.readTyped(data, Status.CREATOR);
            Location location = (Location)CommentTextWatcher.readTyped(data, Location.CREATOR);
            CommentTextWatcher.ensureFullyRead(data);
            // Concrete subclasses must be ActivityLoginBinding, since the task source is reached
            // through this cast.
            StatusResults.completeTask(status, location, ((ActivityLoginBinding)this).taskSource);
            return true;
        } else {
            return false;
        }
    }
}
