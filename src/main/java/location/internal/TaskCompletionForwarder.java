/*
 * Maps a finished Task onto a Status for a StatusReceiver. When task.o() is true, Status.e goes
 * through deliver; the other outcomes report through the receiver's l method, so the receiver must
 * also be a common.api.internal.a_2, or those casts throw ClassCastException.
 */
package location.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import calls.StatusReceiver;

public final class TaskCompletionForwarder implements OnCompleteListener {
    public final StatusReceiver callback;

    public TaskCompletionForwarder(StatusReceiver callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        StatusReceiver receiver = this.callback;
        if (task.o()) {
            receiver.deliver(Status.e);
        } else if (task.m()) {
            ((com.google.android.gms.common.api.internal.a_2)receiver).l(Status.D);
        } else {
            Exception exception = task.j();
            // An ApiException reports its own status field a; any other exception, or a null from
            // task.j(), falls through to Status.B.
            if (exception instanceof ApiException) {
                ((com.google.android.gms.common.api.internal.a_2)receiver).l(((ApiException)exception).a);
            } else {
                ((com.google.android.gms.common.api.internal.a_2)receiver).l(Status.B);
            }
        }

    }
}
