/*
 * Handles an activity result. Only RESULT_OK with a TestItem parcel under testDetails leads to an
 * add-to-cart request with code 3014; any other result code, or a missing extra, does nothing.
 */
package app.listeners2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.ui.activities.BookATestActivity

class TestPickedCallback(val activity: BookATestActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val item = result.data?.getParcelableExtra<TestItem>("testDetails")
            if (item != null) {
                activity.onAddToCartRequested(item, 3014)
            }
        }
    }
}
