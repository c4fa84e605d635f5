/*
 * Opens the lab location screen from the lab list and passes the list's state, city and city
 * coordinates as string extras.
 */
package app.listeners2

import android.os.Bundle
import zalberen.com.zalberen.ui.activities.LabListActivity
import zalberen.com.zalberen.ui.activities.LabLocationActivity

class OpenLabLocationAction(private val activity: LabListActivity) : () -> Unit {
    override fun invoke() {
        with(activity){
            val bundle = Bundle().apply {
                // Bundle.putString accepts null, so a missing value is still passed under its key,
                // as a null extra.
                putString("stateName", stateName)
                putString("cityName", cityName)
                putString("cityLatitude", cityLatitude)
                putString("cityLongitude", cityLongitude)
            }
            startActivityWithAnim(LabLocationActivity::class.java, bundle, animType = 12)
        }
    }
}
