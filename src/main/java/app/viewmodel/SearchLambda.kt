package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.TestRepository
import app.network.Result2

/**
 * Searches tests in the city for the view model's search text; a null invoice account is sent as
 * an empty string.
 */
class SearchLambda(private val invoiceAccount: String?, private val viewModel: CartViewModel3, private val cityId: Int, private val requestCode: Int) : suspend (LiveDataScope<Any?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        scope.emit(Result2.Loading<Nothing>(null))
        // Null and empty both become null, which orEmpty below turns into an empty string.
        val account = if (invoiceAccount.isNullOrEmpty()) null else invoiceAccount
        // With no search text yet, an empty string is sent.
        val searchText = viewModel.messageData.value ?: ""
        val response = TestRepository.fetchGlobalTests(cityId, searchText, account.orEmpty(), requestCode)
        scope.emit(response)
    }
}
