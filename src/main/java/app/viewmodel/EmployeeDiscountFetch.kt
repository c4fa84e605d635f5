/*
 * Fetches an employee discount and reports progress through the DiscountViewModel's
 * employeeDiscountLive, posting Loading tagged with discountCode before the repository's result.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.DiscountRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.lplDiscount.EmployeeDiscountRequest
import zalberen.com.zalberen.network.response.employeeDiscount.EmployeeDiscountResponse

class EmployeeDiscountFetch(val repository: DiscountViewModel, val discountCode: Int, val request: EmployeeDiscountRequest) {
    private lateinit var resultLiveData: MutableLiveData<Result2<Any?>>


    suspend fun fetch() {
        // Bound anew on each fetch call, so reading resultLiveData before the first fetch throws
        // UninitializedPropertyAccessException.
        resultLiveData = repository.employeeDiscountLive
        resultLiveData.postValue(Result2.Loading(discountCode))
        val output = DiscountRepository.fetchEmployeeDiscount(request, discountCode)
        resultLiveData.postValue(output)
    }
}
