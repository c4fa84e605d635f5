package app.helpers

import com.google.android.material.tabs.TabLayout

internal class TabSelectedListener(
    private val onTabSelected: (TabLayout.g_2) -> Unit
) : TabLayout.d_2 {

    override fun b(tab: TabLayout.g_2?) {
        tab?.let { onTabSelected(it) }
    }

    override fun a(tab: TabLayout.g_2?) {}
    override fun c(tab: TabLayout.g_2?) {}
}
