package zalberen.com.zalberen.ui.activities

/** The doctor information card's next step moves the screen on to the tab after the current one. */
class DoctorNextCallback(private val activity: TestDetailsActivity) : () -> Unit {
    override fun invoke() {
        val tabs = activity.binding.tabLayout
        tabs.getTabAt(tabs.selectedTabPosition + 1)?.select()
    }
}
