/*
 * Dismisses the progress indicator, stores the first-login and logged-in flags as true, then posts
 * true to showFragment.
 */
package app.signup

import app.helpers.SecurePreferences
import base.BaseActivity

suspend fun setLoginStateCoroutine(fragment: BoardingSignupFragment){

    BaseActivity.dismissProgressQuick(fragment.baseActivity)
    SecurePreferences.getLogin().putBoolean("isLoginFirstTime", true)
    SecurePreferences.getLogin().putBoolean("isUserLoggedIn", true)

   fragment.viewModel.showFragment.postValue(true)
}
