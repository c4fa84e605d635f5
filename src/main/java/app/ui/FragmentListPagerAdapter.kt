package app.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.l0_2

/**
 * Pages follow fragmentList order one to one; the list is used as given.
 */
class FragmentListPagerAdapter(fm: FragmentManager, private val fragmentList: ArrayList<Fragment>) : l0_2(fm) {
    // Page count
    override fun c(): Int = fragmentList.size

    // Fragment shown on the given page
    override fun k(position: Int): Fragment = fragmentList[position]
}
