/*
 * For taskType 0, loads the wrapper page from app files only when the status is AVAILABLE;
 * otherwise hands a status string to JBridge.
 */
package wrapper.tasks

import ai.haptik.android.wrapper.sdk.HaptikWebView
import `in`.dortarix.hypersdk.core.JBridge

class StatusRunnable(private val taskType: Int, private val taskData: Any, private val taskClass: Any) : Runnable {

    override fun run() {
        if (taskType == 0) {
            if (taskData == AvailabilityStatus.AVAILABLE) {
                (taskClass as HaptikWebView).webView.loadUrl(taskClass.filesDir.toURI().toString() + "haptik/wrapper.html")
            }
        } else {
            // Here taskData is the JBridge and taskClass the string, the reverse of the type 0
            // roles.
            JBridge.updateStatus(taskData as JBridge, taskClass as String)
        }
    }
}
