/*
 * Runs one wellness food item fetch as a suspend step for a LiveData builder, passing its five
 * constructor values to the repository unchanged and in order.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.WellnessRepository
import app.network.Result2

/**
 * Emits [Result2.Loading] carrying [code], then the result of
 * [WellnessRepository.fetchWellnessFoodItems].
 */
internal class PaymentRequestLambda(
    private val code: Int,
    private val minAmount: Int,
    private val maxAmount: Int,
    private val startDate: String,
    private val endDate: String
) {
    suspend operator fun invoke(collector: LiveDataScope<Result2<*>>) {
        // Loading carries code as its data, so an observer has the code before the fetch returns.
        collector.emit(Result2.Loading<Nothing>(data = code))
        val items = WellnessRepository.fetchWellnessFoodItems(
            code,
            minAmount,
            maxAmount,
            startDate,
            endDate
        )
        // The repository result is emitted exactly as returned.
        collector.emit(items)
    }
}
