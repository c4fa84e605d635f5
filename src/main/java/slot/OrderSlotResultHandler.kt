package slot

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

/**
 * Result of the slot screen opened from the review screen: an OK result updates the order's slot.
 */
class OrderSlotResultHandler(private val activity: ReviewMyOrderActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.handleSlotResult(result.data, result.data?.extras?.getBoolean("parentSlotSelected") == true)
        }
    }
}
