package callbacks

import app.listeners2.DeepLinkHandler
import com.google.android.gms.tasks.OnFailureListener
import zalberen.com.zalberen.ui.activities.SplashScreenActivity

/**
 * A failed dynamic-link lookup still routes the link the app was opened with (the intent's data,
 * which DeepLinkHandler reads when it gets no lookup result); without one the app starts as a
 * launch without a link does.
 */
class DeepLinkFailureListener(private val activity: SplashScreenActivity) : OnFailureListener {
    override fun onFailure(e: Exception) {
        DeepLinkHandler(activity.intent, activity)(null)
    }
}
