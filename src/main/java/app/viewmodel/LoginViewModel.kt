package app.viewmodel

import android.app.Application
import androidx.lifecycle.liveData
import app.network.Result2
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.network.request.boardingSignup.BoardingSignupRequest
import zalberen.com.zalberen.network.request.login.LoginRequest
import zalberen.com.zalberen.network.request.login.OTPRequest

class LoginViewModel(application: Application) : CartViewModel2(application) {
    /**
     * Defaults to "+91", while mobile and otp stay null until assigned.
     */
    var countryCode: String? = "+91"
    var mobile:String? = null
    var otp:String? = null

    /**
     * Each call builds a separate LiveData whose block runs on Dispatchers.IO once observed.
     */
    fun login(request: LoginRequest) = liveData<Result2<Any>>(Dispatchers.IO) {
        with(LoginBlock(request)) { run() }
    }

    /** One page of cities. */
    fun fetchTimeSlots(page: Int, size: Int) = liveData(Dispatchers.IO) {
        rangeFetchCoroutine(page, size)
    }

    /** Asks for a login OTP for the mobile number; the result answers under requestCode. */
    fun verifyOtp(request: OTPRequest, requestCode: Int) = liveData(Dispatchers.IO, block = RequestOtpCoroutine(request, requestCode))

    /** One page of states. */
    fun fetchPackages(page: Int, size: Int) = liveData(Dispatchers.IO, block = FetchRangeTask(page, size))

    /** The saved employee's family (LPL employees signing up). */
    fun fetchLplEmployeeFamily() = liveData(Dispatchers.IO, block = FetchDefaultsCoroutine())

    fun boardingSignup(request: BoardingSignupRequest) = liveData(Dispatchers.IO) {
        boardingSignupBlock(request)
    }
}
