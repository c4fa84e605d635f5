/*
 * Identifies which of the four home screen tabs is meant.
 */
package app.booktest

enum class HomeTabType {
    ICON,
    WALLET,
    CART,
    NOTIFICATIONS
}
