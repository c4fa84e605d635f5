/*
 * The answer a confirm dialog passes to its callback: YES or NO.
 */
package app.helpers

enum class ConfirmChoice {
    YES,
    NO
}
