/*
 * Emits Loading into a LiveData builder scope, then the result of PaymentApiCalls.fetchRefunds for
 * the given page and size.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.PaymentApiCalls
import app.network.Result2 as Result

class RequestWithPageRange(private val page: Int, private val size: Int) {

    suspend operator fun invoke(context: LiveDataScope<Result<*>>) {
        context.emit(Result.Loading<Nothing>(null))
        context.emit(PaymentApiCalls.fetchRefunds(page, size))
    }

}
