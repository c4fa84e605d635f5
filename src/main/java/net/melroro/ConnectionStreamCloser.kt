package net.melroro

import app.websocket.EventSource.Streams
import okio.BufferedSink
import okio.BufferedSource

/**
 * Streams whose closing marks both the request and the response of the exchange as done.
 */
class ConnectionStreamCloser(
    source: BufferedSource,
    sink: BufferedSink,
    val transmitter: Transmitter,
) : Streams(source, sink) {
    override fun close() {
        // Closing finishes request and response together and reports no failure.
        transmitter.exchangeDone(requestDone = true, responseDone = true, fail = null)
    }
}
