package app.viewmodel

import android.app.Application
import androidx.lifecycle.liveData
import app.network.Result2
import kotlinx.coroutines.Dispatchers

/**
 * Adds nothing to BaseViewModel but the refund list; the Application is passed straight through.
 */
class ApplicationViewModel2(application: Application) : CartViewModel2(application) {

    /** One page of the patient's refunds. */
    fun getRefundData(page: Int, size: Int) = liveData<Result2<*>>(Dispatchers.IO) { RequestWithPageRange(page, size)(this) }
}
