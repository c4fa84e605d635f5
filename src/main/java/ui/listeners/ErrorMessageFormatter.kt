package ui.listeners

/**
 * What NavigationClickListener and TouchActionListener (kind 0) need from their target: a way to
 * show its error, and the touch bookkeeping TouchActionListener keeps for it between releases.
 */
interface ErrorMessageFormatter {
    var lastTouchTime: Long
    var isTouchPending: Boolean

    fun showError()
}
