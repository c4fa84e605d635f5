/*
 * A no-op (String?) callback, and DocumentAdapter's default onPathSelected.
 */
package app.ui

internal val DefaultPathListener: (String?) -> Unit = { _ ->
}
