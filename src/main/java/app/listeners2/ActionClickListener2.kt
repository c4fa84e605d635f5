package app.listeners2

import android.content.Intent
import android.view.View
import reports.ui.NeedHelpBottomSheet
import zalberen.com.zalberen.ui.activities.AddAddressActivity
import zalberen.com.zalberen.ui.activities.PlacesSearchActivity

/** Click listener shared by several screens; [kind] picks the branch and the type [target] is cast to. */
class ActionClickListener2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Change address: search a place from the current map position; the pick comes back to
            // AddAddressResultCallback.
            0 -> (target as AddAddressActivity).run {
                activityResultLauncher?.launch(
                    Intent(this, PlacesSearchActivity::class.java)
                        .putExtra("geoCoordinates", "${addressViewModel.latitude},${addressViewModel.longitude}")
                )
            }
            // Need-help sheet: sends "giveFeedBack" to the listener before the sheet closes.
            5 -> (target as NeedHelpBottomSheet).run {
                onSelected("giveFeedBack")
                dismiss()
            }
        }
    }
}
