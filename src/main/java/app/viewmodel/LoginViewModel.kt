package app.viewmodel

import android.app.Application
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.network.request.login.LoginRequest
import zalberen.com.zalberen.network.request.login.OTPRequest

class LoginViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Defaults to "+91", while mobile and otp stay null until assigned.
     */
    var countryCode: String? = "+91"
    var mobile:String? = null
    var otp:String? = null

    companion object Factory {

        /**
         * Each call builds a separate LiveData whose block runs on Dispatchers.IO once observed.
         */
        fun login(request: LoginRequest) = liveData<Any>(Dispatchers.IO) {
        }


        fun fetchTimeSlots(fromDate: Int, toDate: Int) = liveData<Any>(Dispatchers.IO) {
        }

        fun verifyOtp(request: OTPRequest, customerId: Int) = liveData<Any>(Dispatchers.IO) {
        }
        fun fetchPackages(fromDate: Int, toDate: Int) = liveData<Any>(Dispatchers.IO) {
        }
    }
}
