/*
 * Default page click callback that ignores any value, null included.
 */
package app.ui

val NoOpPageClickCallback: (Any?) -> Unit = {}
