/*
 * Background work that pulls the city master list from the remote service page by page and stores
 * each complete record as a city row, plus a state row when the state table was empty at start.
 * doWork counts states first, setting a flag that saveCities reads, then fetchCities recurses
 * through pages, saving each status-200 page before deciding whether to continue. Any exception
 * ends the work as failure.
 */
package zalberen.com.zalberen.workmanager

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

import app.network.ApiManager

import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.database.master.CityEntity
import zalberen.com.zalberen.database.master.StateEntity
import zalberen.com.zalberen.network.response.master.city.CityResponse

class CitiesUpdateWork(private val appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {

    /**
     * Set once in doWork before any page is fetched; saveCities reads it for every record.
     */
    private var stateTableEmpty = false
    /**
     * Advanced by fetchCities; its parameter shadows this field, so the recursive call passes
     * this.pageIndex explicitly.
     */
    private var pageIndex = 1

    override suspend fun doWork() = coroutineScope {
        try {
            if (PatientDatabase.getInstance(appContext).stateDAO().count() == 0) {
                stateTableEmpty = true
            }
            fetchCities(pageIndex)
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }

    // Loads pages of 50 cities until a page comes back short.
    private suspend fun fetchCities(pageIndex: Int) {
        val service = ApiManager.getMasterServiceDefault()
        val response = service.getCityList(pageIndex, 50)
        if (response.status == 200) saveCities(response)
        // Page size alone decides paging, even when the status is not 200; for example, 120 cities
        // give pages of 50, 50 and 20, and the 20 stops. A null result counts as 0 and also stops.
        if ((response.data?.result?.size ?: 0) < 50) return
        this.pageIndex++
        fetchCities(this.pageIndex)
    }

    private suspend fun saveCities(response: CityResponse?) {
        response?.data?.result?.forEach {
            val (city, state) = it?.run {
                // A record missing any of these five fields becomes (null, null) and is skipped;
                // the optional fields fall back to 0, "" or "live".
                if (stateId != null && cityId != null && stateName != null && cityName != null && active != null) {
                    val city = CityEntity(stateId!!.toInt(), cityId!!.toInt(), stateName!!, cityName!!, active!!.toInt(), pinCodeEnabled
                            ?: 0, cityNameAlias ?: "", dataAreaId ?: "live", groupedCityConfigId ?: 0)
                    val state = StateEntity(stateId!!.toInt(), stateName!!)
                    Pair(city, state)
                } else Pair(null, null)
            } ?: Pair(null, null)
            if (city != null) {
                withContext(Dispatchers.IO) {
                    PatientDatabase.getInstance(appContext).cityDAO().insert(city)
                }
            }
            // States are only stored when the state table was empty when the work started.
            if (state != null && stateTableEmpty) {
                withContext(Dispatchers.IO) {
                    PatientDatabase.getInstance(appContext).stateDAO().insert(state)
                }
            }
        }
    }
}
