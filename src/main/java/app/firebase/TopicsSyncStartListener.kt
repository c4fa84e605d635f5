package app.firebase

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging
import id.v0_2

/**
 * FirebaseMessaging's topic-sync trigger after the topics store loaded (library internals that R8
 * had merged into LabResultHandler). It reads FirebaseMessaging's private auto-init state and its
 * package-private topics subscriber, which the served firebase-messaging does not expose; nothing
 * in the app calls it.
 */
class TopicsSyncStartListener(@JvmField val target: Any) : OnSuccessListener<Any?> {
    override fun onSuccess(source: Any?) {
        val messaging = target as FirebaseMessaging
        source as v0_2
        val autoInitState = messaging.f
        // The auto-init flag is read under the state object's lock.
        val autoInitEnabled = synchronized(autoInitState) {
            autoInitState.a()
            autoInitState.c ?: autoInitState.`this$0`.a.h()
        }
        // Start an immediate sync when auto-init is on, work is pending and no sync is running
        if (autoInitEnabled && source.h.a() != null) {
            val syncRunning = synchronized(source) {
                source.g
            }
            if (!syncRunning) {
                source.f(0L)
            }
        }
    }
}
