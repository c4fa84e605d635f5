/*
 * When the dialog is shown, it expands a bottom sheet and stretches it to the full display height.
 * The display size is read through the owning fragment's activity.
 */
package app.base

import android.app.Activity
import android.content.DialogInterface
import android.util.DisplayMetrics
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import zalberen.com.zalberen.R

class BottomSheetExpander(private val fragment: BaseBottomSheetDialog) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        val dialog = dialogInterface as BottomSheetDialog
        // Throws if the dialog has no view with the design_bottom_sheet id.
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val coordinator = bottomSheet.parent as CoordinatorLayout

        val behavior = BottomSheetBehavior.from(bottomSheet)

        // Peek at the sheet's full height so it expands fully
        behavior.setPeekHeight(bottomSheet.height)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)

        // Force full screen height
        val layoutParams = bottomSheet.layoutParams
        // If the fragment's context is null, the metrics are never filled and heightPixels stays
        // 0. A context that is not an Activity fails the cast.
        val displayMetrics = DisplayMetrics()
        (fragment.context as Activity?)?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // If layoutParams is null, the height is left unchanged.
        layoutParams?.height = displayMetrics.heightPixels
        bottomSheet.layoutParams = layoutParams

        // Ask the coordinator's parent to lay out again
        coordinator.parent.requestLayout()
    }
}
