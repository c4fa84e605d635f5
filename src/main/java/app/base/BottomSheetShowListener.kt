/*
 * When the dialog is shown, it finds the bottom sheet container and sets its behavior to the
 * expanded state. Unlike BottomSheetExpander, it leaves the height and peek height alone.
 */
package app.base

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import zalberen.com.zalberen.R

class BottomSheetShowListener : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        val dialog = dialogInterface as BottomSheetDialog
        // Throws when the dialog lacks a view with this id.
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }
}
