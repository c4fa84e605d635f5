package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.PrescriptionRemoteRepository

class RangeCall(
    private val start:Int,
    private val end:Int
)
{
    // No loading state is emitted before this request.
    suspend operator fun LiveDataScope<Any?>.invoke()
    {
        // Start and end pass through unchecked; the third argument is always -1.
        emit(PrescriptionRemoteRepository.fetchPrescriptionHistory(start, end, -1))
    }
}
