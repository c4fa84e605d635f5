/*
 * Forwards a back press to the wrapped HaptikWebView when run.
 */
package wrapper.tasks

import ai.haptik.android.wrapper.sdk.HaptikWebView

class BackPressRunnable(private val webView: HaptikWebView) : Runnable {
    override fun run() {
        webView.onBackPressed()
    }
}
