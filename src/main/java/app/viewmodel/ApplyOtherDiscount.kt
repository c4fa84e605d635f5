/*
 * Applies a discount by setting otherDiscountLive to Loading and then to the result of
 * DiscountRepository.fetchOtherDiscount for the request and attachResponse.
 */
package app.viewmodel

import app.api.DiscountRepository
import app.network.Result2 as Result
import zalberen.com.zalberen.network.request.discount.otherDiscount.OtherDiscountRequest

class ApplyOtherDiscount(private val viewModel: DiscountViewModel, private val discount: OtherDiscountRequest, private val attachResponse: Int) {

    suspend operator fun invoke() {
        // Loading is set first, so observers see a pending state while the fetch suspends.
        viewModel.otherDiscountLive.value = Result.Loading<Nothing>(null)
        viewModel.otherDiscountLive.value = DiscountRepository.fetchOtherDiscount(discount,attachResponse)
    }

}
