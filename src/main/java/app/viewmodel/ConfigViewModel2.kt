/*
 * Forwards a tapped ConfigEntity's label to onLabelChanged, which ignores labels until a caller
 * assigns another.
 */
package app.viewmodel

import android.app.Application
import app.ui.MixedItemAdapter
import zalberen.com.zalberen.database.ConfigEntity

class ConfigViewModel2(application: Application) : CartViewModel2(application) {
    var onLabelChanged: (String) -> Unit = NoOpLabelCallback
    val configLiveData = MixedItemAdapter<ConfigEntity>()

    init {
        // Reads onLabelChanged at each click, so reassigning it later still takes effect.
        configLiveData.onItemClick = { item ->
            onLabelChanged(item.configLabel)
        }
    }

    object NoOpLabelCallback : (String) -> Unit {
        override fun invoke(label: String) {

        }

    }

}
