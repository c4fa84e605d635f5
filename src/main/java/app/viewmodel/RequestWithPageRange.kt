package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.PaymentApiCalls
import app.network.Result

class RequestWithPageRange(private val page: Int, private val size: Int) {

    suspend operator fun invoke(context: LiveDataScope<Any>) {
        context.emit(Result.Loading(null))
        // page and size are passed through unchanged; nothing here checks them.
        context.emit(PaymentApiCalls.fetchRefunds(page, size))
    }

}
