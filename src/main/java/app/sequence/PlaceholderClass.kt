/*
 * Open, empty class that declares no members of its own.
 */
package app.sequence

public open class PlaceholderClass {
}
