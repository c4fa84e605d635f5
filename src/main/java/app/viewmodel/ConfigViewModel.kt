package app.viewmodel

import android.app.Application
import androidx.lifecycle.r0_2
import app.network.Result2
import app.ui.SlotSectionAdapter
import java.util.Date
import zalberen.com.zalberen.database.ConfigEntity

class ConfigViewModel(application: Application) : CartViewModel2(application) {
    /**
     * Created by RepositoryFactory on first access, then reused for the life of this view model.
     */
    val repository: SlotSectionAdapter by lazy(RepositoryFactory)

    val configState: r0_2<Result2<List<ConfigEntity>>> =
        r0_2<Result2<List<ConfigEntity>>>()

    /**
     * Null until assigned, like lastSync and ratio below.
     */
    var configEntities: List<ConfigEntity>? = null

    private object RepositoryFactory : () -> SlotSectionAdapter {
        override fun invoke(): SlotSectionAdapter {
            return SlotSectionAdapter()
        }

    }

    var lastSync: Date? = null
    var ratio: Float? = null


}
