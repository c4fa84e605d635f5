/*
 * Removes an other-discount via DiscountRepository, posting Loading and then the result to the
 * DiscountViewModel's otherDiscountRemoveLive.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.DiscountRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.discount.otherDiscount.OtherDiscountRequest

class OtherDiscountFetch(val repository: DiscountViewModel, val request: OtherDiscountRequest, private val discountCode: Int) {


    lateinit var result: MutableLiveData<Result2<Any?>>

    suspend fun fetch() {
        // postValue hands values to the main thread, so if both posts arrive before it runs,
        // observers may see only the result.
        repository.otherDiscountRemoveLive.postValue(Result2.Loading(null))
        result = repository.otherDiscountRemoveLive
        val output = DiscountRepository.removeOtherDiscount(request, discountCode)
        result.postValue(output)
    }


}
