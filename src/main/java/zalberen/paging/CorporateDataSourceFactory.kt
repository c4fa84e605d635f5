/*
 * Creates a new CorporateDataSource on each create() call, passing the stored query and activeOnly
 * with the shared networkState, so a different filter needs a new factory.
 */
package zalberen.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.network.Result2
import zalberen.com.zalberen.network.response.corporate.CorporateItem

class CorporateDataSourceFactory(
    private val networkState: MutableLiveData<Result2<Any>>,
    private val query: String?,
    private val activeOnly: Boolean
) :
    DataSource.Factory<Int, CorporateItem>() {
    override fun create(): DataSource<Int, CorporateItem> {
        return CorporateDataSource(networkState, query, activeOnly)
    }
}
