/*
 * A no-op (Int) callback, and DocumentAdapter's default onPositionClick.
 */
package app.ui

internal val DefaultIndexListener: (Int) -> Unit = { _ ->
}
