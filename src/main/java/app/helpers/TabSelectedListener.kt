/*
 * Adapts a lambda to TabLayout's listener, calling it only for a non-null newly selected tab;
 * unselect and reselect are ignored.
 */
package app.helpers

import com.google.android.material.tabs.TabLayout

internal class TabSelectedListener(
    private val onTabSelected: (TabLayout.Tab) -> Unit
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let { onTabSelected(it) }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
