/*
 * Reads the config rows of type "relation_type" from the local database and emits them as a
 * Success tagged 4002, with no Loading step first.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository2
import app.network.Result2
import zalberen.com.zalberen.database.PatientDatabase

suspend fun LiveDataScope<Any>.loadRelationTypes(viewModel: ConfigViewModel2) {
    // Initialises the repository singleton
    ApiRepository2.getHolder()
    val configDao = PatientDatabase.getInstance(viewModel.getApplication()).configDAO()
    val result = configDao.getConfigListForType("relation_type")
    emit(Result2.Success(result, 4002))
}
