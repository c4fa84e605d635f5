package app.viewmodel

import android.app.Application
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.network.request.familyconsent.ConsentActionRequest

/**
 * Holds profile fields, and all three start null until assigned.
 */
class ProfileViewModel(application: Application) : CartViewModel2(application) {
    var name: String? = null
    var email: String? = null
    var phone:String? = null

    /** Revokes the consent given for this consent patient id (DELETE consent/revoke); answers under 5003. */
    fun fetchPatientFamilyAppointmentAndReport(id: String) = liveData<Any>(Dispatchers.IO) { SendOtp(id)(this) }

    /** Acts on a consent (PUT consent/action/{id}); answers under requestCode. */
    fun consentAction(id: String, request: ConsentActionRequest, requestCode: Int) =
        liveData<Any?>(Dispatchers.IO) { ConsentActionLambda(id, request, requestCode)(this) }
}
