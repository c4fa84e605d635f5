package zalberen.com.zalberen.ui.activities

/** A card's next step (test info, doctor information) moves the screen on to the tab after the current one. */
class InfoNextCallback(private val activity: TestDetailsActivity) : () -> Unit {
    override fun invoke() {
        val tabs = activity.binding.tabLayout
        tabs.getTabAt(tabs.selectedTabPosition + 1)?.select()
    }
}
