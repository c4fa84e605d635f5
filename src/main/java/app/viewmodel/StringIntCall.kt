/*
 * A center search by query inside a LiveDataScope: emits a null-payload Loading state, then the
 * repository result for query and requestCode.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.CenterSearchRepository
import app.network.Result2

class StringIntCall(
    private val query:String,
    private val requestCode: Int
)
{
    suspend operator fun LiveDataScope<Any?>.invoke()
    {
        emit(Result2.Loading<Any?>(null))
        emit(CenterSearchRepository.searchCenters(query,requestCode))
    }
}
