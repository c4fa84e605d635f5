package app.richpush;

import app.push.PushPayload;
import app.slider.FetchTask;

/**
 * Carries a rich push's image fetch back to its notifier: the fetched bitmap goes to the owner
 * together with the push it belongs to.
 */
public final class CallbackHolder implements FetchTask.FetchCallback {
    public final RichPushNotifier owner;
    public final PushPayload value;

    public CallbackHolder(RichPushNotifier owner, PushPayload value) {
        this.owner = owner;
        this.value = value;
    }
}
