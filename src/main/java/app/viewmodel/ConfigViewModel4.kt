/*
 * Serves pages of the prescription history, prescription deletion and stored config rows of one
 * type. Each call returns a new liveData that runs on the IO dispatcher once it is observed. The
 * configs field is not written by any code in this class.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.liveData
import app.network.Result2
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.database.ConfigEntity
import zalberen.com.zalberen.network.response.prescription.history.PrescriptionItem

class ConfigViewModel4(
    application: Application
) : CartViewModel2(application) {
    var configs: List<ConfigEntity>? = null

    /** One page of the prescription history. */
    fun getAllPrescriptionHistory(page: Int, size: Int) =
        liveData<Any?>(Dispatchers.IO) { with(RangeCall(page, size)) { invoke() } }

    /**
     * Passes the item's id to fetchReport, and a null id is sent as an empty string.
     */
    fun deletePrescription(item: PrescriptionItem) =
        liveData<Result2<*>>(Dispatchers.IO) { fetchReport(item.id.orEmpty()) }

    /** The stored config rows of one type, tagged with the request code. */
    fun getConfigs(requestCode: Int, configType: String) =
        liveData<Result2<Any>>(Dispatchers.IO) { loadConfigCoroutine(this@ConfigViewModel4, configType, requestCode) }
}
