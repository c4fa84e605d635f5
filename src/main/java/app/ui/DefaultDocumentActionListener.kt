/*
 * A no-op (Int, String?) callback, and DocumentAdapter's default onDocumentAction.
 */
package app.ui

internal val DefaultDocumentActionListener: (Int, String?) -> Unit = { _, _ ->
}
