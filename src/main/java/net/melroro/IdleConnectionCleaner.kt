package net.melroro

import okhttp3.internal.closeQuietly
import okhttp3.internal.concurrent.Task

class IdleConnectionCleaner(
    val pool: ConnectionPool,
    name: String,
) : Task(
    name,
    true,
) {
    override fun runOnce(): Long {
        val now = System.nanoTime()
        var idleConnectionCount = 0
        // Starts at the minimum so the first idle connection always becomes the candidate.
        var longestIdleDurationNs = Long.MIN_VALUE
        var longestIdleConnection: Connection? = null
        var inUseConnectionCount = 0

        // Find either a connection to evict, or the time that the next eviction is due.
        for (connection in pool.connections) {
            synchronized(connection) {
                // If the connection is in use, keep searching.
                if (pool.cleanup(connection, now) > 0) {
                    inUseConnectionCount++
                } else {
                    idleConnectionCount++

                    val idleDurationNs = now - connection.idleAtNs
                    if (idleDurationNs > longestIdleDurationNs) {
                        longestIdleDurationNs = idleDurationNs
                        longestIdleConnection = connection
                    }
                }
            }
        }

        when {
            // We've chosen a connection to evict. Confirm it's still okay to be evicted, then close it
            // outside of the synchronized block.
            longestIdleDurationNs >= pool.keepAliveDurationNs || idleConnectionCount > pool.maxIdleConnections -> {
                val connection = longestIdleConnection!!
                synchronized(connection) {
                    // State may have changed since the scan, so both checks repeat under the lock.
                    if (connection.transmitters.isNotEmpty()) return 0L // No longer idle.
                    // idleAtNs moved since the scan, so this connection may no longer be the
                    // oldest.
                    if (connection.idleAtNs + longestIdleDurationNs != now) return 0L // No longer oldest.
                    connection.noNewExchanges = true
                    pool.connections.remove(connection)
                }
                // Closed outside the lock so a slow socket close doesn't hold the connection.
                connection.socket!!.closeQuietly()
                if (pool.connections.isEmpty()) pool.cleanupQueue.cancelAll()
                return 0L // Clean up again immediately.
            }

            // A connection will be ready to evict soon.
            idleConnectionCount > 0 -> {
                // Example: keep-alive 300s and oldest idle 280s gives a rerun in 20s.
                return pool.keepAliveDurationNs - longestIdleDurationNs
            }

            // All connections are in use.
            inUseConnectionCount > 0 -> {
                return pool.keepAliveDurationNs
            }

            // No connections at all.
            else -> {
                // -1 tells the task queue not to reschedule this cleaner.
                return -1L
            }
        }
    }
}
