package listeners2

import zalberen.com.zalberen.ui.activities.VisitLabDetailsActivity

/** The website row of a lab's details: opens the lab's site in a custom tab. */
class LabIconCallback(private val activity: VisitLabDetailsActivity) : (String) -> Unit {
    override fun invoke(url: String) = activity.openCustomTab(url)
}
