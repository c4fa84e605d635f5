/*
 * Emits an untagged loading state, then the corporate lookup for the stored invoice account; the
 * request code goes only to the repository.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.ApiRepository2
import app.network.Result2

class PatientSlotLoader(
  private val invoiceAccount: String,
  private val requestCode: Int
)
{
  suspend fun load(emitter: LiveDataScope<Result2<*>>)
  {
    // call api
    emitter.emit(Result2.Loading<Nothing>(null))

    val response = ApiRepository2.getCorporateByInvoice(invoiceAccount, requestCode)
    emitter.emit(response)
  }
}
