/*
 * Reads the stored config rows for one type from the local patient database and emits them as a
 * Success, with the caller's offset attached.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository2
import app.network.Result2
import zalberen.com.zalberen.database.PatientDatabase

suspend fun LiveDataScope<Result2<Any>>.loadConfigCoroutine(viewModel: BaseViewModel, configType:String,offset:Int){
    try {
        val apiResponseRepository = ApiRepository2.holder
        val configDAO = PatientDatabase.getInstance(viewModel.getApplication<Application>()).configDAO()
        val pageData = configDAO.getConfigListForType(configType)
        // The offset is passed through unchanged next to the rows; it is not used to pick which
        // rows are read.
        emit(Result2.Success(pageData,offset))
    }catch (e: Exception){
        // failures are ignored; nothing is emitted
    }

}
