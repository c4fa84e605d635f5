package notifications

import app.ui.fragments.ClearableInputFragment

/**
 * The city picker's other option when booking from a notification: no city is saved yet, so the
 * picker is shown again for one to be chosen.
 */
internal class ReloadAction(private val dialog: ClearableInputFragment) : () -> Unit {
    override fun invoke() {
        dialog.show(dialog.parentFragmentManager, ClearableInputFragment::class.java.name)
    }
}
