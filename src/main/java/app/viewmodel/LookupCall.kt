/*
 * A report-parameter lookup that can be called as a suspend function, emitting Loading first and
 * then the repository result.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ReportRepository
import app.network.Result2

class LookupCall(private val lookupKey:String,
                 private val lookupValue:String
                 ) : suspend (LiveDataScope<Any?>) -> Unit
{
    override suspend fun invoke(scope: LiveDataScope<Any?>) = scope.invoke()

    // JvmName avoids a JVM signature clash with the override, since both compile to
    // invoke(LiveDataScope).
    @JvmName("emitParameters")
    suspend operator fun LiveDataScope<Any?>.invoke()
    {
        emit(Result2.Loading<Any?>(null))
        emit(ReportRepository.getReportParameters(1002, lookupKey,lookupValue))
    }
}
