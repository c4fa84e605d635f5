/*
 * Pages through plain layouts: each page inflates the layout id at its position, and the inflated
 * view itself serves as the page key, so isViewFromObject compares the two directly and
 * destroyItem removes that view.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.helpers.CommonUtils

/*
* A layout pager adapter to inflate only simple layouts.
* */
class LayoutPagerAdapter : PagerAdapter() {
    /**
     * Assigning a new list does not notify the pager on its own.
     */
    var layoutIds: List<Int> = arrayListOf()

    override fun getCount(): Int {
        return layoutIds.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = CommonUtils.inflateView(container, layoutIds[position])
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
