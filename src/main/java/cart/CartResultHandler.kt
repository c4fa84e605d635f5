package cart

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

/**
 * Result of adding tests from the review screen: an OK result reloads the order's tests from the
 * first cart page.
 */
class CartResultHandler(private val activity: ReviewMyOrderActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.currentStep = 1
            activity.checkPendingOrder()
        }
    }
}
