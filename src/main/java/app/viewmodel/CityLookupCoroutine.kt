/*
 * Finds a CityEntity by name through the city DAO of the PatientDatabase, which is opened with the
 * view model's Application.
 */
package app.viewmodel

import android.app.Application
import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.database.master.CityEntity

internal suspend fun lookupCity(saveViewModel: BaseViewModel, cityName: String): CityEntity? {
    val database = PatientDatabase.getInstance(saveViewModel.getApplication<Application>())
    val dao = database.cityDAO()
    return dao.getCity(cityName)
}
