package datastore.corruption

import androidx.datastore.core.CorruptionException
import datastore.handler.DataCorruptionHandler

/**
 * Corruption is never recovered here: the exception is rethrown, so a corrupt store fails the
 * read.
 */
class ThrowingCorruptionHandler<T> : DataCorruptionHandler<T> {
    override fun handleCorruption(e: CorruptionException): T {
        throw e
    }
}
