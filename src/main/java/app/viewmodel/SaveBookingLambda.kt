package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.OrderApi

class SaveBookingLambda(
    private val bookingId: String,
    private val patientId: String,
    private val testId: String,
    private val slotId: String,
    private val sampleType: Int,
    private val address: String,
    private val city: String,
    private val startHour: Int,
    private val endHour: Int
) : suspend (LiveDataScope<Any?>) -> Unit {
    /**
     * Arguments pass through in constructor order. No loading state is emitted, so observers
     * receive only the final result.
     */
    public override suspend fun invoke(scope: LiveDataScope<Any?>) {
        val result = OrderApi.getPatientOrders(
            bookingId,
            patientId,
            testId,
            slotId,
            sampleType,
            address,
            city,
            startHour,
            endHour
        )
        scope.emit(result)
    }
}
