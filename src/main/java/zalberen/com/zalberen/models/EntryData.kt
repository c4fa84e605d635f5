/*
 * Plain value holder pairing x and y floats with two integer colours.
 */
package zalberen.com.zalberen.models

data class EntryData(val x: Float,
                        val y: Float,
                        val color: Int,
                        val holeColor: Int)
