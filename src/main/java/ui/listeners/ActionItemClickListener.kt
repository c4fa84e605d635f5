package ui.listeners

import android.widget.EditText

/**
 * Target of ClearOrCloseClickListener kind 0: a screen with one input field that the click clears,
 * after which the screen refreshes the views that depend on it.
 */
interface ActionItemClickListener {
    val inputField: EditText?

    fun refreshState()
}
