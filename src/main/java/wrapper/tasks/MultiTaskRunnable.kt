package wrapper.tasks

import ai.haptik.android.wrapper.sdk.HaptikWebView
import android.os.Bundle
import handlers.TaskHandler
import kotlin.jvm.internal.Ref
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.activities.BookATestActivity
import zalberen.com.zalberen.ui.activities.HomeScreenActivity
import tasks.PendingTask

class MultiTaskRunnable(
    private val taskType: Int,
    private val taskClass: Any,
    private val taskData: Any
) : Runnable {

    // taskType 0: renew the signup token, 1: hand a task to its handler, otherwise: open the booking flow
    override fun run() {
        // taskClass and taskData are cast per taskType, so a mismatched pair throws
        // ClassCastException.
        if (taskType == 0) {
            (taskClass as HaptikWebView).webView.loadUrl(
                "javascript:" + "window.HaptikSDK.renewSignupToken(\"" + taskData as String + "\")"
            )
        } else if (taskType != 1) {
            val activity = taskClass as HomeScreenActivity
            val patientRef = taskData as Ref.ObjectRef<*>
            // If the launching intent has no extras, a new bundle carries the values to
            // BookATestActivity.
            val extras = (activity.intent.extras ?: Bundle()).apply {
                putString("screenFlow", "newOrder")
                // Falls back to the view model's patient when none was captured
                this.putParcelable(
                    "familyMember",
                    patientRef.element as PatientItem? ?: activity.homeViewModel.selectedPatient
                )
            }
            activity.startActivityWithAnim(BookATestActivity::class.java, extras)
        } else {
            // Type 1 expects a TaskHandler and passes the PendingTask through unchanged.
            val task = taskData as PendingTask
            (taskClass as TaskHandler).handle(task)
        }
    }
}
