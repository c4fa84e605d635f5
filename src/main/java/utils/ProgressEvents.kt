package utils

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Loader events of the report screens: true while a report is being prepared, false when done. */
object ProgressEvents {
    private val loader = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val loaderFlow = loader.asSharedFlow()

    fun post(loading: Boolean) = loader.tryEmit(loading)
}
