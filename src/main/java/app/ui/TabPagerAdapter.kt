package app.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * One page per item, in list order; each item's title names its tab.
 */
internal class TabPagerAdapter(fm: FragmentManager, private val items: ArrayList<ReportFragmentItem>) : FragmentPagerAdapter(fm) {
    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Fragment = items[position].fragment

    override fun getPageTitle(position: Int): CharSequence = items[position].title
}
