/*
 * Supplies ViewPager pages that each inflate an image layout, load the image when the page value
 * is a String, and pass that value to onPageClick when tapped. Each page view is both added to the
 * container and returned as the page key, which isViewFromObject and destroyItem rely on.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.viewpager.widget.PagerAdapter
import app.helpers.hide
import app.helpers.inflateView
import app.helpers.loadImage
import app.helpers.showView
import zalberen.com.zalberen.R

class ImagePagerAdapter<T> : PagerAdapter()
{
    var pages: List<T>? = null
    var onPageClick: (Any?) -> Unit = NoOpPageClickCallback

    /**
     * A null list still yields one page, built with a null value: no image loads and a click
     * passes null.
     */
    override fun getCount(): Int = pages?.size ?: 1

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any)
    {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any
    {
        val rowView = container.inflateView(R.layout.layout_pager_image)
        val ivImage = rowView.findViewById<ImageView>(R.id.ivImage)
        val progressBar = rowView.findViewById<ProgressBar>(R.id.progressBar)

        val page = pages?.get(position)
        if (page is String)
        {
            progressBar?.apply { showView() }
            loadImage(ivImage, page) { success ->
                progressBar?.hide()
                if (!success) {
                    ivImage.setImageResource(R.drawable.ic_lab_visit_details)
                }
            }
        }
        rowView.setOnClickListener {
            onPageClick(page)
        }

        container.addView(rowView)
        return rowView
    }
}
