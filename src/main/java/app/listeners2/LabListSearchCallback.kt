/*
 * Acts only on the value 0 and ignores any other. A null or empty city or state name opens the
 * city picker. With both names set, the labs are fetched.
 */
package app.listeners2

import zalberen.com.zalberen.ui.activities.LabListActivity

internal class LabListSearchCallback(
    private val activity: LabListActivity
) : (Int) -> Unit {

    override fun invoke(value: Int) {
        if (value == 0) {
            if (activity.cityName.isNullOrEmpty())
                activity.showCityPicker()
            else if (activity.stateName.isNullOrEmpty())
                activity.showCityPicker()
            else activity.fetchLabs()
        }
    }

}
