/*
 * Recovers from unreadable DataStore data by returning whatever the given function builds from the
 * corruption exception.
 */
package datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

class ProduceNewDataCorruptionHandler<T>(
    val produceNewData: (CorruptionException) -> T
) : CorruptionHandler<T> {
    override suspend fun handleCorruption(e: CorruptionException): T {
        return produceNewData(e)
    }
}
