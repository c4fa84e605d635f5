package app.helpers

/**
 * Implementers supply an integer through getCode, which takes no arguments.
 */
interface CodeProvider {

    fun getCode(): Int
}
