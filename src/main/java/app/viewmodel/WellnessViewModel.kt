package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.network.request.wellness.AddWellnessFoodRequest

/**
 * ViewModel for wellness-related flows.
 */
class WellnessViewModel(application: Application) : CartViewModel2(application) {

    /**
     * Each call returns a new LiveData whose block runs on Dispatchers.IO with code 1300.
     */
    fun launchWellnessQuery(locationName: String?, category: String?): LiveData<Any?> = liveData(Dispatchers.IO, block = WellnessQueryLambda(1300, null, null, locationName, category, null))

    /**
     * Uses code 1301; request may be null.
     */
    fun launchAddWellnessFood(request: AddWellnessFoodRequest?): LiveData<Any?> = liveData(Dispatchers.IO, block = AddWellnessFoodSuspend(1301, null, request))
}
