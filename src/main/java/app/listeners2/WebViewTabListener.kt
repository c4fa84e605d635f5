package app.listeners2

import android.app.Activity
import g.a_2
import g.b_2
import zalberen.com.zalberen.ui.activities.WebViewActivity

/** Calls [WebViewActivity.handleResult] with 1 when an activity result is OK. */
class WebViewTabListener(
    private val activity: WebViewActivity,
    private val type: Int,
) : b_2<a_2> {
    override fun a(result: a_2) {
        // Results other than RESULT_OK are ignored, including a cancelled result.
        if (result.a == Activity.RESULT_OK) {
            activity.handleResult(1)
        }
    }
}
