/*
 * Finishes a login once the config response arrives. The response is parsed into entities, and
 * each entity is inserted into the config table. Then, on the main thread, the progress is hidden,
 * the user is marked logged in, and the boarding screen is either left with a result or replaced
 * by the home screen. The phone code, phone number and a false new-sign-up flag are added to the
 * boarding intent's extras before they are passed on.
 */
package app.listeners2

import base.BaseActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.helpers.SecurePreferences
import app.helpers.TestCartRepository
import app.util.ConfigParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.ui.activities.HomeScreenActivity

private suspend fun saveConfigAndLogin(responseString: String,activity: BoardingActivity
) {
    val entities = ConfigParser.parseConfigResponse(responseString)

    // Inserts run on the caller's dispatcher, one call per entity. Only the UI and preference work
    // below is switched to Main.
    entities.forEach {
        PatientDatabase.getInstance(activity).configDAO().insert(it)
    }
    withContext(Dispatchers.Main){
        BaseActivity.dismissProgressQuick(activity)
        SecurePreferences.getLogin().putBoolean("isUserLoggedIn", true)
        val extras: Bundle? = activity.intent.extras
        val classRef: Class<*>?
        val intentFlags: Int

        intentFlags =
            Intent.FLAG_ACTIVITY_NEW_TASK


        // With no intent extras these puts are skipped, and the result intent or home screen gets
        // no extras.
        extras?.putString(
            "boardingPhoneCode",
            activity.loginViewModel.countryCode
        )
        extras?.putString(
            "boardingPhoneNum",
            activity.loginViewModel.mobile
        )
        extras?.putBoolean("isBoardingNewSignUP", false)

        classRef = HomeScreenActivity::class.java
        // The tutorial preference defaults to true, so a missing value also takes this path: the
        // extras go back as RESULT_OK and back is pressed.
        if (SecurePreferences.getInstance("TutorialSharedPreferences")
                .getBoolean("showTutorial", true)
        ) {

            val newIntent = Intent()
            if (extras != null)
                newIntent.putExtras(extras)
            activity.setResult(Activity.RESULT_OK, newIntent)
            activity.onBackPressedDispatcher.onBackPressed()
        } else {
            // A logged-in guest has the guest flag cleared and returns RESULT_OK with no extras.
            // Otherwise home is started with NEW_TASK and CLEAR_TOP.
            if (TestCartRepository.isGuestLoggedIn()) {
                SecurePreferences.getLogin().putBoolean("isUserGuestLoggedIn", false)
                activity.setResult(Activity.RESULT_OK)
                activity.onBackPressedDispatcher.onBackPressed()
            } else
                BaseActivity.startActivityWithAnim(
                    activity,
                    classRef,
                    extras,
                    arrayOf(
                        intentFlags,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                    ),
                    animType = 12,
                    finishAffinity = false
                )
        }
    }

}
