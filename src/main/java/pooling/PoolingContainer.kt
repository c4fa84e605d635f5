package pooling

import android.view.View
import androidx.core.view.allViews
import zalberen.com.zalberen.R

// Notifies the listeners held by this view and by each of its descendants, last added first.
internal fun View.notifyContainerDetached() {
    // Views without a holder get a new, empty one tagged on them, so every descendant ends up with
    // one.
    allViews.forEach { v ->
        val listeners = (v.getTag(R.id.pooling_container_listener_holder_tag)
            as PoolingContainerListenerHolder? ?: PoolingContainerListenerHolder().also {
            v.setTag(R.id.pooling_container_listener_holder_tag, it)
        })
        for (i in listeners.listeners.lastIndex downTo 0) {
            listeners.listeners[i].a()
        }
    }
}
