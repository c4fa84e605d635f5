/*
 * Forwards a lab chosen from the list straight to the lab list screen's selection logic, with no
 * checks of its own.
 */
package app.listeners2

import zalberen.com.zalberen.network.response.lab.LabItem
import zalberen.com.zalberen.ui.activities.LabListActivity

class LabSelectHandler(private val activity: LabListActivity) : (LabItem) -> Unit {
    override fun invoke(item: LabItem) {
        activity.selectLab(item)
    }
}
