/*
 * Stores the given id as the cart's selected id, but only on success.
 */
package app.booktest

import app.helpers.TestCartRepository

private class SaveSelectedIdCallback(private val id: Int?) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if(success) {
            TestCartRepository.selectedId = id
        }
    }
}
