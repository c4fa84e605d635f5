package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ReportRepository
import app.network.Result2

class SlotRequestBlock(
        private val startDate: String?,
        private val endDate: String?,
        private val startTime: String?,
        private val endTime: String?,
        private val startHour: Int,
        private val endHour: Int,
        private val slotmin: Int
) : suspend (LiveDataScope<Result2<Any?>>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Result2<Any?>>) = scope.run()

    suspend fun LiveDataScope<Result2<Any?>>.run() {
        emit(Result2.Loading(null))

        // All seven values are forwarded unchanged in declaration order; nothing is validated
        // here.
        val request = ReportRepository.getPatientReports(
                startDate, endDate.orEmpty(), startTime.orEmpty(), endTime.orEmpty(), startHour, endHour, slotmin)
        emit(request)
    }
}
