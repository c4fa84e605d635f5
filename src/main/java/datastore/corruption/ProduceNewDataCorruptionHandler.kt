package datastore.corruption

import androidx.datastore.core.CorruptionException
import datastore.handler.DataCorruptionHandler

/**
 * Recovers from corruption by returning whatever the supplied function builds from the exception.
 */
class ProduceNewDataCorruptionHandler<T>(
    val produceNewData: (CorruptionException) -> T
) : DataCorruptionHandler<T> {
    override fun handleCorruption(e: CorruptionException): T {
        return produceNewData(e)
    }
}
