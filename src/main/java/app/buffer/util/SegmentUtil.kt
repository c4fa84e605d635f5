package app.buffer.util

import cj.SegmentedByteString

/**
 * Directory holds cumulative segment ends; sizes 3,4 give 3,7, so offset 2 is index 0, offset 3
 * index 1.
 */
fun findSegmentIndex(s: SegmentedByteString, offset: Int): Int
{
  val directory = s.directory

  val offsetPlusOne = offset + 1

  var leftIndex = 0
  var rightIndex = s.segments.size - 1

  while (leftIndex <= rightIndex) {
    // Binary search for the right value.
    var pivotIndex = (leftIndex + rightIndex) ushr 1

    val value = directory[pivotIndex]
    when {
      value < offsetPlusOne -> leftIndex = pivotIndex + 1
      value > offsetPlusOne -> rightIndex = pivotIndex - 1
      else -> return pivotIndex
    }
  }

  // Not found: the insertion point is the index of the segment holding the offset.
  return leftIndex
}
