/*
 * Three listener roles share one object, and each role casts the wrapped javaClass to a different
 * type. The activity-result callback treats it as LoginWithPassword, the failure listener as
 * LocationLiveData, and the success listener as a function. An instance therefore works only in
 * the role that matches what it wraps; any other role throws ClassCastException at the cast.
 */
package app.location

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.common.api.ApiException
import app.helpers.SecurePreferences
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.GetStartedActivity
import zalberen.com.zalberen.ui.activities.LoginWithPassword

/**
 * The suppression covers the unchecked cast to a function type in onSuccess.
 */
@Suppress("UNCHECKED_CAST")
class CallbackDelegate(val javaClass: Any) : OnFailureListener, ActivityResultCallback<ActivityResult>, OnSuccessListener<Any?> {

    /**
     * Only RESULT_OK is handled. It may open GetStartedActivity, forwarding the result extras, and
     * then it finishes the login activity whether or not that screen was opened.
     */
    override fun onActivityResult(result: ActivityResult) {
        val activity = (javaClass as LoginWithPassword)
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                val localSession = SecurePreferences.getInstance("TutorialSharedPreferences")
                // A missing showTutorial key defaults to true, so a fresh install shows the
                // tutorial. Null preferences make the first test false, which leaves the decision
                // to the isBoardingNewSignUP extra.
                if (localSession?.getBoolean("showTutorial", true) == true || result.data?.extras?.getBoolean("isBoardingNewSignUP") == true) {
                    activity.startActivityWithAnim(
                        GetStartedActivity::class.java, result.data?.extras,
                        requestCode = 12,
                        finishAffinity = false,
                    )
                }
                activity.finish()
            } catch (e : NullPointerException){
                e.message
            }
        }
    }

    /**
     * An ApiException becomes a resolvable state that carries the exception for the observer. Any
     * other error becomes a failure state holding the app's string resource message.
     */
    override fun onFailure(e: Exception) {
        val liveData = (javaClass as LocationLiveData)
        if (e is ApiException) {
            liveData.updateState(LocationState.LocationResolvable(e as ApiException))
        } else {
            liveData.updateState(LocationState.LocationFailure(liveData.context.getString(R.string.msg_location_failure)))
        }
    }

    /**
     * Calls the wrapped object as a one-argument function with the result.
     */
    override fun onSuccess(result: Any?) {
        (javaClass as (Any?) -> Unit)(result) }
}
