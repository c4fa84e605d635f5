/*
 * Enumerates three network connectivity states: available, lost and unavailable.
 */
package app.network

enum class ConnectivityState {
    AVAILABLE, LOST, UNAVAILABLE
}
