/*
 * Opens lab visit details for the picked lab, reusing the list screen's launch extras and adding
 * the lab item with its walk-in lab and warehouse codes.
 */
package app.listeners2

import zalberen.com.zalberen.network.response.lab.LabItem
import zalberen.com.zalberen.ui.activities.LabListActivity
import zalberen.com.zalberen.ui.activities.VisitLabDetailsActivity

class LabItemSelectionHandler(private val activity: LabListActivity) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        // A null item stays null, and both codes are then stored as null; a non-LabItem throws.
        val itemDetails = item?.let { it as LabItem }
        // apply writes into the activity's own intent extras. With no extras, the bundle is null
        // and none of these values are sent.
        val bundle = activity.intent.extras?.apply {
            putParcelable("labItemDetails", itemDetails)
            putString(
                "labCode",
                itemDetails?.labCodeWalkin
            )
            putString(
                "wareHouseCode",
                itemDetails?.wareHouseCodeWalkin
            )
        }
        // The screen is started for a result with request code 12.
        activity.startActivityWithAnim(name = VisitLabDetailsActivity::class.java, bundle = bundle, requestCode = 12)
    }
}
