package app.listeners2

import kotlinx.coroutines.delay
import zalberen.com.zalberen.ui.activities.AddUpdatePatientActivity

/**
 * Waits for [delayMillis], then posts [BlogBookmarkViewModel] onto the activity's view when it is set.
 */
internal class DelayedPostCoroutine(
    private val delayMillis: Long,
    private val activity: AddUpdatePatientActivity
) {
    suspend fun run() {
        delay(delayMillis)
        val scroll = activity.scrollView
        // The safe call means nothing is posted, and no error is raised, while scrollView is still
        // null.
        scroll?.post(BlogBookmarkViewModel(activity))
    }
}
