/*
 * Sends a push token into the HaptikWebView page by a JavaScript call for taskType 0, or to
 * JBridge.updatePushToken for any other type.
 */
package wrapper.tasks

import ai.haptik.android.wrapper.sdk.HaptikWebView
import `in`.dortarix.hypersdk.core.JBridge

class PushTokenRunnable(
    private val pushToken: String,
    private val taskType: Int,
    private val taskClass: Any
) : Runnable {
    override fun run() {
        // taskClass must match taskType, or the cast throws.
        if (taskType == 0) {
            (taskClass as HaptikWebView).webView.loadUrl(
                "javascript:" + "window.HaptikSDK.updatePushNotificationToken(\"" + pushToken + "\")"
            )
        } else {
            JBridge.updatePushToken(taskClass as JBridge, pushToken)
        }
    }
}
