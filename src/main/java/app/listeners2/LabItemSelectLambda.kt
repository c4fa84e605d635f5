/*
 * Opens the visit lab details screen for the chosen lab, passing the activity's extras with the
 * lab item, its lab code and its warehouse code added.
 */
package app.listeners2

import base.BaseActivity.Companion.startActivityWithAnim
import zalberen.com.zalberen.network.response.lab.LabItem
import zalberen.com.zalberen.ui.activities.LabLocationActivity
import zalberen.com.zalberen.ui.activities.VisitLabDetailsActivity

class LabItemSelectLambda(private val activity: LabLocationActivity) :
    Function1<LabItem?, Unit> {
    /**
     * When the intent has no extras, details stays null and the screen opens without any lab data.
     */
    override fun invoke(labItem: LabItem?) {
        //lab details
        val details = activity.intent.extras?.let { bundle ->
            bundle.putParcelable("labItemDetails", labItem)
            bundle.putString("labCode", labItem?.labCode)
            bundle.putString("wareHouseCode", labItem?.warehouseCode)
            bundle
        }
        startActivityWithAnim(activity, VisitLabDetailsActivity::class.java, details, null, 12)
    }

}
