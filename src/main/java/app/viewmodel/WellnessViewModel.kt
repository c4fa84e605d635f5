/*
 * Builds wellness LiveData streams whose blocks run on the IO dispatcher, with request code 1300
 * for queries and 1301 for adding food.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.network.Result2
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.network.request.wellness.AddWellnessFoodRequest

/**
 * ViewModel for wellness-related flows.
 */
class WellnessViewModel(application: Application) : CartViewModel2(application) {

    /**
     * The two nulls fill WellnessQueryLambda's second and third arguments.
     */
    fun launchWellnessQuery(locationName: String?, category: String?): LiveData<Result2<Any?>> = liveData(Dispatchers.IO, block = WellnessQueryLambda(1300, null, null, locationName, category))

    fun launchAddWellnessFood(request: AddWellnessFoodRequest?): LiveData<Result2<*>> = liveData(Dispatchers.IO) {
        // With a null request the block skips the call and emits nothing, so observers get no
        // value.
        if (request != null) AddWellnessFoodSuspend(1301, request)
    }
}
