/*
 * Completes a task from a status result and passes release on to a wrapped registration handle.
 * onStatusResult hands over only the status, with null as the result value, and release does
 * nothing of its own beyond delegating.
 */
package location.internal;

import android.os.RemoteException;

import async.ResultSource;
import geo.RegistrationHandle;
import wrapper.tasks.StatusResults;

public final class StatusTaskCallback extends FetchBlogListCoroutine {
    public final ResultSource taskSource;
    public final RegistrationHandle delegate;

    /**
     * The delegate arrives as a CallbackRegistration but is stored as a RegistrationHandle, so
     * release is the only call made on it.
     */
    public StatusTaskCallback(ResultSource taskSource, CallbackRegistration delegate) {
        this.taskSource = taskSource;
        this.delegate = delegate;
    }

    @Override
    public final void onStatusResult(RatingChangeListener rating) {
        StatusResults.completeTask(rating.status, null, this.taskSource);
    }

    @Override
    public final void release() throws RemoteException {
        this.delegate.release();
    }
}
