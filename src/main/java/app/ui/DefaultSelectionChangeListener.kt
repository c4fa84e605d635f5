/*
 * A no-op (Boolean) callback, for use as a default selection-change listener.
 */
package app.ui

internal val DefaultSelectionChangeListener: (Boolean) -> Unit = { _ ->
}
