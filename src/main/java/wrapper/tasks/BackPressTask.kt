/*
 * When run, calls onBackPressed on the HaptikWebView passed at construction.
 */
package wrapper.tasks

import ai.haptik.android.wrapper.sdk.HaptikWebView

class BackPressTask(private val activity: HaptikWebView) : Runnable {

    override fun run() {
        activity.onBackPressed()
    }
}
