package app.buffer.util

import cj.Buffer
import cj.Options
import cj.Segment

@JvmField
val hexDigits = "0123456789abcdef".toByteArray()

/**
 * byteCount is the index of the '\n' ending the line; both branches consume the terminator too.
 */
fun readLine(source: Buffer, byteCount: Long): String
{
  return when {
    // The byteCount > 0 check keeps getByte off index -1 when the line is empty and starts at
    // '\n'.
    byteCount > 0L && source.getByte(byteCount - 1) == '\r'.toByte() -> {
      // Read everything until '\r\n', then skip the '\r\n'.
      val result = source.readUtf8(byteCount - 1L)
      source.skip(2L)
      result
    }
    else -> {
      // Read everything until '\n', which might be the last byte.
      val result = source.readUtf8(byteCount)
      source.skip(1L)
      result
    }
  }
}

/**
 * Returns the matched option index, -1 for no match, or -2 when selectTruncated and input ends
 * mid-match.
 */
fun select(source: Buffer, options: Options, selectTruncated: Boolean): Int
{
  // Empty buffer: nothing can match, so answer as if input ran out.
  val head = source.head ?: return when {
    selectTruncated -> -2
    else -> -1
  }

  var s: Segment? = head
  var data = head.data
  var pos = head.pos
  var limit = head.limit

  val trie = options.trie
  var result = -1
  var triePos = 0

  outerLoop@
  while (true) {
    // Each trie node starts with a negative scan length or a non-negative choice count, then a
    // result.
    val scanOrSelect = trie[triePos++]

    val possibleResult = trie[triePos++]
    if (possibleResult != -1) {
      result = possibleResult
    }

    // Input ran out; any result recorded at this node is kept.
    if (s == null) break

    var nextStep: Int

    if (scanOrSelect < 0) {
      // Scan a run of bytes that must all match the trie in order.
      val scanByteCount = -1 * scanOrSelect
      val trieLimit = triePos + scanByteCount

      while (true) {
        // Mask to 0..255 so bytes compare with the unsigned trie values.
        val segmentByte = data[pos++].toInt() and 0xff
        if (segmentByte != trie[triePos++]) return result
        val scanComplete = (triePos == trieLimit)

        if (pos == limit) {
          // Segments form a ring; coming back to head means the buffer is exhausted.
          s = s!!.next!!
          pos = s.pos
          data = s.data
          limit = s.limit

          if (s === head) {
            // The buffer ended before the scan was complete.
            if (!scanComplete) break@outerLoop
            s = null
          }
        }

        if (scanComplete) {
          nextStep = trie[triePos]
          break
        }
      }
    }
    else {
      // Select which path to take next based on the next byte.
      val selectChoiceCount = scanOrSelect
      val selectByte = data[pos++].toInt() and 0xff
      val selectLimit = triePos + selectChoiceCount

      while (true) {
        if (triePos == selectLimit) return result

        if (selectByte == trie[triePos]) {
          val selectTriePos = triePos + selectChoiceCount
          nextStep = trie[selectTriePos]

          if (pos == limit) {
            s = s!!.next!!
            pos = s.pos
            data = s.data
            limit = s.limit

            if (s === head) s = null
          }
          break
        }

        triePos++
      }
    }

    // A non-negative step is a match; a negative one points to the next trie node.
    if (nextStep >= 0) return nextStep
    triePos = -nextStep
  }

  // Reached only when input ran out; a truncated select reports -2 even if a shorter option
  // matched.
  if (selectTruncated) return -2

  return result
}
