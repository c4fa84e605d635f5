/*
 * Handles a click in one of three ways, chosen by type. Type 0 opens the app's store listing and
 * closes the rating screen. Type 1 dials the lab's number. Any other type forwards a message to
 * the confirmed-visit fragment. The target must be the class that its type expects, or the cast
 * throws a ClassCastException.
 */
package app.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.helpers.PatientUtils
import app.ui.fragments.LabVisitConfirmedFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.phleborating.PhleboRatingActivity
import zalberen.com.zalberen.phleborating.PlayStoreRatingFragment
import zalberen.com.zalberen.ui.activities.VisitLabDetailsActivity

class PlayStoreClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            // The market scheme opens the store app; if no activity can handle it, the catch opens
            // the web listing instead.
            0 -> { // PlayStoreRatingFragment: open the store listing
                val fragment = target as PlayStoreRatingFragment
                try {
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=zalberen.com.zalberen")))
                } catch (exc: ActivityNotFoundException) {
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=zalberen.com.zalberen")))
                }
                (fragment.requireActivity() as PhleboRatingActivity).finish()
                // The slide animation replaces the default exit transition because it is set right
                // after finish.
                fragment.requireActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }
            1 -> { // VisitLabDetailsActivity: call the lab
                val activity = target as VisitLabDetailsActivity
                // A missing lab item or phone number dials an empty string rather than skipping
                // the call.
                val phoneNumber = activity.labItem?.phoneNumber ?: ""
                PatientUtils.dialPhone(activity, phoneNumber)
            }
            else -> { // LabVisitConfirmedFragment
                val fragment = target as LabVisitConfirmedFragment
                // Every type other than 0 and 1 reaches this branch, including negative values.
                fragment.messageHandler.invoke("childOrder")
            }
        }
    }
}
