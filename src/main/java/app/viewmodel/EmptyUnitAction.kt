/*
 * Shared lambda that does nothing, usable wherever a no-op callback is needed.
 */
package app.viewmodel

val EmptyUnitAction: () -> Unit = { }
