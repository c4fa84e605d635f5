package app.helpers

/**
 * Implementers supply an integer code (for a coupon tab, its title's string resource).
 */
interface CodeProvider {

    val code: Int
}
