/*
 * Builds a fresh AddressDataSource on each create() call, handing every instance the same
 * networkState so all of them report load status to one LiveData.
 */
package zalberen.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.network.Result2
import zalberen.com.zalberen.network.response.address.UserSavedAddress

class AddressDataSourceFactory(private val networkState: MutableLiveData<Result2<Any>>) : DataSource.Factory<Int, UserSavedAddress>() {
    override fun create(): DataSource<Int, UserSavedAddress> {
        return AddressDataSource(networkState)
    }
}
