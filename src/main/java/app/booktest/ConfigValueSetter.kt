/*
 * Callback that copies its value into the repository's selected id, but only when invoked with
 * true.
 */
package app.booktest

import app.helpers.TestCartRepository

class ConfigValueSetter(private val value: Int?) : (Boolean) -> Unit {
    override fun invoke(reset: Boolean) {
        if (reset) {
            TestCartRepository.selectedId = value
        }
    }
}
