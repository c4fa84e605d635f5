/*
 * Pages corporate items for the Paging library by page number, filtered by query and activeOnly.
 * loadInitial fetches page pageIndex and names pageIndex + 1 as the next key; loadAfter fetches
 * params.key and passes on key + 1; loadBefore delivers nothing. Each fetch posts Loading(2009) to
 * the shared networkState, and parseCorporateResponse posts Loaded or the Error and returns the
 * body only when it is a CorporateResponse.
 */
package zalberen.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.api.ApiRepository2
import kotlinx.coroutines.runBlocking
import app.network.Result2
import zalberen.com.zalberen.network.response.corporate.CorporateItem
import zalberen.com.zalberen.network.response.corporate.CorporateResponse

class CorporateDataSource(
    private val networkState: MutableLiveData<Result2<Any>>,
    private var query: String?,
    private val activeOnly:Boolean
) : PageKeyedDataSource<Int, CorporateItem>() {
    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, CorporateItem>
    ) {

        runBlocking {
            networkState.postValue(Result2.Loading(2009))
            val result = ApiRepository2.getCorporateDataPaged(params.key, query, activeOnly)
            val response = parseCorporateResponse(result)
            if (response?.data?.corporate != null) {
                callback.onResult(
                    response?.data?.corporate!!,
                    params.key + 1
                )
            }
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, CorporateItem>
    ) {
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, CorporateItem>
    ) {
        runBlocking {
            networkState.postValue(Result2.Loading(2009))
            // An empty query becomes null before the first request, and because query is a var
            // that null also reaches later loadAfter calls; a null query stays null.
            if (query?.isEmpty() == true)
                query = null
            val result = ApiRepository2.getCorporateDataPaged(pageIndex, query, activeOnly)
            val response = parseCorporateResponse(result)
            // With a null response, from an Error or a body of another type, onResult is not
            // called.
            response?.let {
                val requestedStartPosition = 0
                val data = it.data?.corporate ?: emptyList()
                // totalCount is the size of this first page itself: 15 returned items give
                // data.size 15 and totalCount 15, and a missing list gives 0 for both.
                val totalCount = it?.data?.corporate?.size ?: 0
                if (requestedStartPosition + data.size > totalCount) {
                    throw IllegalArgumentException(
                        "List size + position too large, last item in list beyond totalCount.")
                }
                if (data.isEmpty() && totalCount > 0) {
                    throw  IllegalArgumentException(
                        "Initial result cannot be empty if items are present in data set.")
                }
                callback.onResult(data, requestedStartPosition, totalCount, pageIndex, pageIndex + 1)

            }
        }
    }

    private var pageIndex = 1

    private fun parseCorporateResponse(response: Result2<out Any>): CorporateResponse? {
        return when (response) {
            is Result2.Success<*> -> {
                networkState.postValue(Result2.Loaded(2009))
                if (response.responseData is CorporateResponse)
                    response.responseData
                else null
            }
            is Result2.Error -> {
                networkState.postValue(response)
                null
            }
            else -> null
        }
    }

}
