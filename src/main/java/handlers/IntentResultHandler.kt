package handlers

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import zalberen.com.zalberen.patientmerge.MyFamilyActivity

/**
 * Result of the merge screen: RESULT_OK means patients were merged, so the family list is loaded
 * again and the change is announced when this screen closes.
 */
class IntentResultHandler(private val activity: MyFamilyActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.patientRegistered = true
            activity.refreshMembers()
        }
    }
}
