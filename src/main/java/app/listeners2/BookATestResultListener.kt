package app.listeners2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.ui.activities.BookATestActivity

/** The test details screen hands back the test the user chose ("testDetails"); it is added like a tap on add. */
class BookATestResultListener(private val activity: BookATestActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        result.data?.getParcelableExtra<TestItem>("testDetails")?.let { TestAddCallback(activity)(it) }
    }
}
