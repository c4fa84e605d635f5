/*
 * Emits Loading with null, then BlogRepository's selected category list fetched with the argument
 * -1.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import app.api.BlogRepository
import app.network.Result2

suspend fun LiveDataScope<Any>.fetchDefault() {
    emit(Result2.Loading<Nothing>(null))
    val result = BlogRepository.getSelectedCategoryList(-1)
    emit(result)
}
