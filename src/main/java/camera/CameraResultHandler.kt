package camera

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

/**
 * Camera capture result of the review screen, handed to its image picker as request 0 (camera).
 */
class CameraResultHandler(private val activity: ReviewMyOrderActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        activity.imagePicker.value.onActivityResult(0, result.resultCode, result.data)
    }
}
