/*
 * Emits a loading state, then the repository's result of blocking a slot with the held request.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.SlotRepository
import app.network.Result2
import zalberen.com.zalberen.network.request.slot.BlockSlotRequest

class BlockSlotLoader(private val request: BlockSlotRequest)
{
  /**
   * This loading state carries no request code, unlike some sibling loaders.
   */
  suspend fun load(emitter: LiveDataScope<Result2<*>>)
  {
    // call api
    emitter.emit(Result2.Loading<Nothing>(null))

    val response = SlotRepository.blockSlot(request, -1)
    emitter.emit(response)
  }
}
