package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.PrescriptionRemoteRepository

class RangeCall(
    private val page:Int,
    private val size:Int
)
{
    // No loading state is emitted before this request.
    suspend operator fun LiveDataScope<Any?>.invoke()
    {
        // Page and size pass through unchecked; the third argument is always -1.
        emit(PrescriptionRemoteRepository.fetchPrescriptionHistory(page, size, -1))
    }
}
