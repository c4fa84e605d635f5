/*
 * Emits an untagged loading state, then one page of the cart list.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.CartRepository
import app.network.Result2

class PatientSearchLoader(
  private val owner: CartViewModel,
  private val pageIndex: Int,
  private val pageSize: Int
)
{
  suspend fun load(emitter: LiveDataScope<Result2<*>>)
  {
    // call api
    emitter.emit(Result2.Loading<Nothing>(null))

    // The owner's patient is read when load runs; with no patient, a null id is passed.
    val response = CartRepository.getCartList(owner.patient?.id, pageIndex, pageSize, -1)
    emitter.emit(response)
  }
}
