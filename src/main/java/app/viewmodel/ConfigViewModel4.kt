package app.viewmodel

import android.app.Application
import zalberen.com.zalberen.database.ConfigEntity

class ConfigViewModel4(
    application: Application
) : CartViewModel2(application) {
    /**
     * Stays null until a caller assigns it; this class never loads it.
     */
    var configs: List<ConfigEntity>? = null
}
