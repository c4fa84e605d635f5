package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ReportRepository
import app.network.Result2

class ThreeStringTask(
    private val arg1: String,
    private val arg2: String,
    private val arg3: String
) {
    /**
     * Emits Loading, then the report list result exactly as the repository returns it.
     */
    suspend operator fun invoke(pager: LiveDataScope<Result2<*>>) {
        pager.emit(Result2.Loading<Nothing>(null))
        val reportListApi =
            ReportRepository.getReportList(arg1, -1, arg2, arg3)
        pager.emit(reportListApi)
    }
}
