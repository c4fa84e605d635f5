/*
 * Calls delete on the repository's guest-user DAO from a suspending function.
 */
package zalberen.com.zalberen.ui.activities

import app.helpers.TestCartRepository

internal class DeleteCartCoroutine {
    suspend fun run() {
        TestCartRepository.guestUserDao.delete()
    }
}
