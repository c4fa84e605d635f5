package app.websocket

import app.websocket.g_2
import cj.f_2
import cj.h_2
import cj.j_2
import java.io.Closeable
import java.io.IOException
import java.util.Random

class WebSocketWriter(
  val isClient: Boolean,
  val sink: h_2,
  val random: Random,
  enableExtension: Boolean,
  resetExtensionContext: Boolean,
  extensionThreshold: Long
) : Closeable {
  /**
   * Once true, writeControlFrame throws IOException("closed") before writing anything.
   */
  var writerClosed = false

  init {
    // A spare buffer is allocated but never kept
    f_2()
  }

  val sinkBuffer = sink.b()
  /**
   * Key and cursor exist only for a client, and the non-null assertions in writeControlFrame
   * depend on this.
   */
  val maskKey: ByteArray? = if (isClient) ByteArray(4) else null
  val maskCursor: f_2.a_2? = if (isClient) f_2.a_2() else null

  @Throws(IOException::class)
  fun writeControlFrame(
    opcode: Int,
    payload: j_2
  ) {
    if (writerClosed) throw IOException("closed")

    val length = payload.i()
    // WebSocket control frames cap payloads at 125 bytes, so the length fits the 7-bit field with
    // no extended length bytes.
    require(length <= 125) { "Payload size must be less than or equal to 125" }

    // 0x80 sets the final-fragment bit, so opcode 0x9 gives the header byte 0x89.
    val b0 = 0x80 or opcode
    sinkBuffer.s0(b0)

    if (isClient) {
      // Client frames set the mask bit on the length byte, so a 5-byte payload gives 0x85.
      sinkBuffer.s0(0x80 or length)

      // Generate a masking key and send it with the message.
      val maskKey = this.maskKey!!
      random.nextBytes(maskKey)
      sinkBuffer.write(maskKey)

      if (length > 0) {
        // Records the buffer position before the payload is appended, and the mask cursor is moved
        // to that offset below.
        val payloadStart = sinkBuffer.b
        sinkBuffer.q0(payload)

        sinkBuffer.b0(maskCursor!!)
        maskCursor.e(payloadStart)
        g_2.b(maskCursor, maskKey)
        maskCursor.close()
      }
    } else {
      // Server frames carry no mask bit or key, so the length byte is just the payload length.
      sinkBuffer.s0(length)
      sinkBuffer.q0(payload)
    }

    // Each frame is flushed right away rather than left in the buffer.
    sink.flush()
  }

  override fun close() {
  }

  @Throws(IOException::class)
  fun rejectData() {
    // No data is ever supplied here, so this always fails
    throw NullPointerException()
  }
}
