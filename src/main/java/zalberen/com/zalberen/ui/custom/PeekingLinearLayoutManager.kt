/*
 * A linear layout manager, horizontal by default, that sizes each child to peekRatio of the space
 * inside the padding so the next child shows at the edge. Every route by which RecyclerView
 * creates child layout params here passes through applyPeekSize.
 */
package zalberen.com.zalberen.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PeekingLinearLayoutManager : LinearLayoutManager {
    /**
     * Read when layout params are generated, so a change applies only to params created
     * afterwards.
     */
    var peekRatio: Float = 0.8f

    constructor(context: Context) : super(context, HORIZONTAL, false)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    // Sizes each item to a fraction of the available space so the next item peeks in
    private fun applyPeekSize(layoutParams: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        when (orientation) {
            // Example: a width of 1000 with 40 padding on each side gives (1000 - 80) * 0.8 = 736.
            HORIZONTAL -> layoutParams.width =
                ((width - (paddingStart + paddingEnd)) * peekRatio).toInt()
            VERTICAL -> layoutParams.height = ((height - (paddingTop + paddingBottom)) * peekRatio).toInt()
        }
        return layoutParams
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return applyPeekSize(super.generateDefaultLayoutParams())
    }

    override fun generateLayoutParams(context: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
        return applyPeekSize(RecyclerView.LayoutParams(context, attrs))
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        return applyPeekSize(super.generateLayoutParams(lp))
    }
}
