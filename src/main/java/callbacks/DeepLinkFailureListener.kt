package callbacks

import com.google.android.gms.tasks.OnFailureListener
import zalberen.com.zalberen.ui.activities.SplashScreenActivity

/** A failed dynamic-link lookup starts the app the way a launch without a link does. */
class DeepLinkFailureListener(private val activity: SplashScreenActivity) : OnFailureListener {
    override fun onFailure(e: Exception) {
        SplashScreenActivity.openNextScreenDelayed(activity)
    }
}
