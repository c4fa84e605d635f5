package app.viewmodel

import android.app.Application

/**
 * Holds profile fields, and all three start null until assigned.
 */
class ProfileViewModel(application: Application) : CartViewModel2(application) {
    var name: String? = null
    var email: String? = null
    var phone:String? = null

}
