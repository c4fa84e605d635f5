/*
 * Provides the swipe-to-delete behaviour for RecyclerView rows; subclasses supply onSwiped. While
 * a row is swiped, a red strip is drawn in the area the row uncovers, with a delete icon
 * vertically centred near the right edge, before the default drawing moves the row.
 */
package app.notifications.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import zalberen.com.zalberen.R

abstract class SwipeDeleteCallback(
    context: Context
) : ItemTouchHelper.Callback() {
    val icon: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.delete_white_24dp)
    /**
     * A missing drawable gives a size of 0, and the later icon?.setBounds and icon?.draw calls are
     * then skipped.
     */
    val iconWidth = icon?.intrinsicWidth ?: 0
    val iconHeight = icon?.intrinsicHeight ?: 0
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Movement flags: swipe to the left only, no dragging
        return 1028
    }
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Rows cannot be dragged (see getMovementFlags), so no move is ever accepted.
        return false
    }
    val background = ColorDrawable()
    val backgroundColor = ContextCompat.getColor(context, R.color.red)
    init {
        Paint().xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val item = viewHolder.itemView
        val iconTopRightBottom = item.bottom - item.top
        background.color = backgroundColor
        // For a leftward swipe dX is negative, so the strip runs from the right edge inward; for
        // example, right 1080 and dX -200 give a left edge of 880.
        background.setBounds(
            item.right + dX.toInt(),
            item.top,
            item.right,
            item.bottom
        )
        background.draw(c)
        // The margin is (row height - icon height) / 2. With a row from 100 to 180, a 24x24 icon
        // and right edge 1080, the margin is 28, giving bounds left 1028, top 128, right 1052,
        // bottom 152.
        val iconXRightTop = item.top + (iconTopRightBottom - iconHeight) / 2
        val iconYRightTop = item.right - (iconTopRightBottom - iconHeight) / 2 - iconWidth
        val iconLeftRightBottom = item.right - (iconTopRightBottom - iconHeight) / 2
        val iconRightRightBottom = iconXRightTop + iconHeight
        icon?.setBounds(
            iconYRightTop,
            iconXRightTop,
            iconLeftRightBottom,
            iconRightRightBottom
        )
        icon?.draw(c)
        // The default implementation then applies the swipe translation to the row view.
        super.onChildDraw(
            c,
            recyclerView,
            viewHolder,
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )
    }
}
