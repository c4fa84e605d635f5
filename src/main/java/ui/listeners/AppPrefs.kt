package ui.listeners

import android.widget.EditText

/**
 * Target of ActionClickListener kind 0: a screen with a password field whose visibility the click
 * toggles, and which then refreshes whatever depends on that visibility.
 */
interface AppPrefs {
    val passwordField: EditText?

    fun refreshVisibility()
}
