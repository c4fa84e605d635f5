/*
 * Backs a view pager with a fixed fragment list, where each page index reads that list directly.
 */
package app.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentListPagerAdapter(fm: FragmentManager, private val fragmentList: ArrayList<Fragment>) : FragmentPagerAdapter(fm) {
    // Page count
    override fun getCount(): Int = fragmentList.size

    // Fragment shown on the given page
    override fun getItem(position: Int): Fragment = fragmentList[position]
}
