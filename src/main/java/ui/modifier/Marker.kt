/*
 * Declares an empty generic class with no members, state or behaviour.
 */
package ui.modifier

internal class Marker<T>
