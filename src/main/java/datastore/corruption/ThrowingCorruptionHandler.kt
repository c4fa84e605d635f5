/*
 * Rethrows the corruption exception, so reading unreadable DataStore data fails instead of
 * recovering.
 */
package datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

class ThrowingCorruptionHandler<T> : CorruptionHandler<T> {
    override suspend fun handleCorruption(e: CorruptionException): T {
        throw e
    }
}
