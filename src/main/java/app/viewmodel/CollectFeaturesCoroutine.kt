/*
 * Mirrors the application-wide features LiveData into this builder scope, so its observers receive
 * every value that source publishes.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import zalberen.com.zalberen.PatientApplication
import zalberen.com.zalberen.network.response.features.FeaturesItem

suspend fun LiveDataScope<List<FeaturesItem>>.collectFeaturesCoroutine(viewModel: BaseViewModel){
    val patientApplication: PatientApplication=viewModel.getApplication<PatientApplication>()
    emitSource(patientApplication.features)
}
