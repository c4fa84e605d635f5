/*
 * A no-op callback with no arguments, for use as a default listener.
 */
package app.ui

internal val DefaultActionListener: () -> Unit = {
}
