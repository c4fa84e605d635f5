/*
 * Loads stored "slot_type" configs from the patient database and posts them to configState as a
 * Success tagged 4004.
 */
package app.viewmodel

import android.app.Application
import app.api.ApiRepository2
import app.network.Result2
import kotlinx.coroutines.CoroutineScope
import zalberen.com.zalberen.database.PatientDatabase

class SlotConfigLoadLambda(
    private val owner: ConfigViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Its return value is discarded; only the call itself runs.
        ApiRepository2.getHolder()
        val configList = PatientDatabase.getInstance(owner.getApplication<Application>()).configDAO().getConfigListForType("slot_type")
        owner.configState.postValue(Result2.Success(configList, 4004))
    }
}
