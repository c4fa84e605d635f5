/*
 * Holds config screen state on top of CartViewModel2: the fetch result as Result2 LiveData, the
 * last loaded list, a message stream, a selected name, a MixedItemAdapter and a Boolean stream.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.network.Result2
import app.ui.MixedItemAdapter
import zalberen.com.zalberen.database.ConfigEntity

class ConfigViewModel3(application: Application) : CartViewModel2(application){
    val configsState = MutableLiveData<Result2<List<ConfigEntity>>>()
    var configs: List<ConfigEntity>? = null
    var message = MutableLiveData<String>()
    var selectedName: String? = null

    val selectedConfig = MixedItemAdapter<ConfigEntity>()
    val loading2 = MutableLiveData<Boolean>()
}
