/*
 * Builds a lab selection callback that stores the chosen position and rebuilds the markers. The
 * lab item argument is ignored.
 */
package app.listeners2

import zalberen.com.zalberen.network.response.lab.LabItem
import zalberen.com.zalberen.ui.activities.LabLocationActivity

private fun labSelectionCallback(activity: LabLocationActivity): (Int, LabItem) -> Unit = { pos, _ ->
    activity.selectedIndex = pos
    activity.addMarkers()
}
