/*
 * Base for bottom sheet dialogs. It builds a layered window background for the dialog, gives lazy
 * access to the host activity as a BaseActivity, and sends API results to that activity.
 */
package app.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import base.BaseActivity
import app.network.Result2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * The cast runs on first read, not at construction. Reading it while the fragment is detached,
     * or while it is hosted by another activity type, throws.
     */
    private val activityLazy = lazy {
        activity as BaseActivity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        val window = dialog.window!!
        val displayMetrics = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(displayMetrics)

        val fullHeightDrawable = GradientDrawable()
        val topBlankDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.WHITE)
        }

        val layers = arrayOf<Drawable>(fullHeightDrawable, topBlankDrawable)
        val layerDrawable = LayerDrawable(layers)

        // This inset pushes the white drawable down
        layerDrawable.setLayerInsetTop(1, displayMetrics.heightPixels)
        // Layer 0 has no color set. Layer 1 is white and is inset from the top by the full display
        // height (for example 2340 px on a 2340 px tall screen), so it starts that far below the
        // top of the window.
        window.setBackgroundDrawable(layerDrawable)

        return dialog
    }

    val baseActivity: BaseActivity by activityLazy

    open fun <T> submitResult(result: Result2<T>) {
        baseActivity.handleApiResult(result)
    }

    fun attachDismissListener() {
        // Before the dialog exists, dialog is null and no listener is set. The listener expands
        // the sheet when the dialog is shown.
        dialog?.setOnShowListener(BottomSheetShowListener())
    }

}
