/*
 * Handles a choice from the home tutorial prompt. Choice 0 marks the home tutorial as completed in
 * AppPreferences, and any other value opens TutorialsActivity with fromScreen 2.
 */
package app.listeners2

import base.BaseActivity
import androidx.core.os.bundleOf
import app.helpers.AppPreferences
import zalberen.com.zalberen.ui.activities.HomeScreenActivity
import zalberen.com.zalberen.ui.tutorials.TutorialsActivity

class TutorialChoiceAction(private val activity: HomeScreenActivity) : (Int) -> Unit {
    override fun invoke(choice: Int) {
        if (choice == 0) {
            // The preferences instance is created if it is missing, before the flag is written.
            AppPreferences.instance = AppPreferences.instance ?: AppPreferences()
            AppPreferences.putBoolean("is_home_tutorial_completed", true)
        } else {
            val data = bundleOf(Pair("fromScreen", 2))
            BaseActivity.startActivityWithAnim(activity, TutorialsActivity::class.java, data, null, 15, 0, false, 52)
        }
    }
}
