/*
 * Reads the cancellation reasons, stored as config rows of one type, from the local database on
 * the IO dispatcher. It then publishes them as a success result on the view model's configs state.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.api.ApiRepository2
import app.network.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zalberen.com.zalberen.database.ConfigDAO
import zalberen.com.zalberen.database.PatientDatabase

fun ConfigViewModel3.fetchCancellationReasons() = viewModelScope.launch(Dispatchers.IO) {
    val holder = ApiRepository2.holder
    val dao: ConfigDAO = PatientDatabase.getInstance(getApplication<Application>()).configDAO()
    // postValue is needed rather than setting the value because this coroutine runs on an IO
    // thread; 4000 is the tag carried with the success.
    configsState.postValue(Result2.Success(dao.getConfigListForType("patient_app_cancellation_reasons"), 4000))
}
