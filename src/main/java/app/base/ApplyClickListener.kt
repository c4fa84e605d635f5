package app.base

import android.view.View

/**
 * Apply button of [BookATestDialog]: the selected category becomes the applied one, its id (null
 * when none) goes to bookTestTextUpdater, and the sheet closes. kind 3 is the apply button.
 */
class ApplyClickListener(private val dialog: BookATestDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.appliedItem = dialog.selectedItem
        dialog.bookTestTextUpdater(dialog.appliedItem?.id)
        dialog.dismiss()
    }
}
