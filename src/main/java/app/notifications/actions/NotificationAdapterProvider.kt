package app.notifications.actions

import app.notifications2.NotificationAdapter
import kotlin.jvm.functions.Function0

/**
 * Creates a new NotificationAdapter on every call.
 */
object NotificationAdapterProvider : Function0<NotificationAdapter> {
    /**
     * Nothing is cached, so callers never share adapter state.
     */
    override fun invoke(): NotificationAdapter = NotificationAdapter()
}
