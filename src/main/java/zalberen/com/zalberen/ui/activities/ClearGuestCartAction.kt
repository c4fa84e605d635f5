/*
 * Suspending action that deletes the guest user records through the repository's guest user DAO;
 * it is meant to run inside the coroutine scope it is given.
 */
package zalberen.com.zalberen.ui.activities

import kotlinx.coroutines.CoroutineScope
import app.helpers.TestCartRepository

internal class ClearGuestCartAction : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TestCartRepository.guestUserDao.delete()
    }
}
