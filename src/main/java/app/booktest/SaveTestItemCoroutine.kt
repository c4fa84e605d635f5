/*
 * Removes the given test item from the shared TestCartRepository object.
 */
package app.booktest

import app.helpers.TestCartRepository
import zalberen.com.zalberen.network.response.tests.TestItem

suspend fun saveTestItemCoroutine(item: TestItem) {
    val repository = TestCartRepository
    repository.removeTestItem(item)
}
