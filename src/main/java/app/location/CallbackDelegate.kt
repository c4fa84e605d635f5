package app.location

import android.app.Activity
import com.google.android.gms.common.api.ApiException
import app.helpers.SecurePreferences
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.GetStartedActivity
import zalberen.com.zalberen.ui.activities.LoginWithPassword
import x7.x_2

/**
 * Each overridden method casts javaClass to a different type. Build the delegate with the type
 * matching the callback it serves, or that method throws ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class CallbackDelegate(val javaClass: Any) : m9.e_2, g.b_2<g.a_2>, x_2.a_2<Any?, Any?>, m9.f_2<Any?> {

    override fun a(result: g.a_2) {
        val activity = (javaClass as LoginWithPassword)
        if (result.a == Activity.RESULT_OK) {
            try {
                val localSession = SecurePreferences.getInstance("TutorialSharedPreferences")
                // Tutorial flag missing counts as true. So first runs and new sign-ups both open
                // GetStartedActivity first.
                if (localSession?.getBoolean("showTutorial", true) == true || result.b?.extras?.getBoolean("isBoardingNewSignUP") == true) {
                    activity.startActivityWithAnim(
                        GetStartedActivity::class.java, result.b?.extras,
                        requestCode = 12,
                        finish = false,
                    )
                }
                // The login screen finishes on every successful result, whether or not the
                // tutorial opened.
                activity.finish()
            } catch (e : NullPointerException){
                e.message
            }
        }
    }

    override fun apply(dbResult: Any?): Any? {
        dbResult as android.database.Cursor
        val store = (javaClass as x_2)
        store.run {
            // Column 0 is read as the count and column 1 as the source. Every row is reported as
            // having reached max retries.
            while (dbResult.moveToNext()) {
                val count = dbResult.getInt(0)
                val source  = dbResult.getString(1)
                store.h(count, t7.c_2.a_2.MAX_RETRIES_REACHED, source)
            }
        }
        return null
    }

    override fun d(e: Exception) {
        val liveData = (javaClass as LocationLiveData)
        // An ApiException becomes a resolvable state. Any other failure shows the generic location
        // failure message.
        if (e is ApiException) {
            liveData.updateState(LocationState.LocationResolvable(e as ApiException))
        } else {
            liveData.updateState(LocationState.LocationFailure(liveData.context.getString(R.string.msg_location_failure)))
        }
    }

    override fun onSuccess(result: Any?) {
        (javaClass as (Any?) -> Unit)(result) }
}
