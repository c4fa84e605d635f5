package helpers

import android.app.Activity
import android.content.Intent
import zalberen.com.zalberen.ui.activities.WebViewActivity

/** Opens url in the in-app web view, started from activity. */
fun launchWebview(url: String, activity: Activity) {
    activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("webUrl", url))
}
