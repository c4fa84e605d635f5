/*
 * Runs one of six click actions chosen by the integer type fixed at construction, casting the
 * untyped context to whatever that type expects. This may be a rating fragment, a plain function,
 * a lab details screen, a net banking form, a confirmation fragment or, for any other type, a
 * notifications screen. Several branches check view-model or stored state first and then either
 * act or show feedback.
 */
package app.listeners

import android.view.View
import app.booktest.NetBankingFragment
import app.helpers.CommonUtils
import app.helpers.SecurePreferences
import app.listeners2.VisitLabDetailsRetryHandler
import app.ui.fragments.LabVisitConfirmedFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.phleborating.PhleboRatingFragment
import zalberen.com.zalberen.ui.activities.VisitLabDetailsActivity
import zalberen.com.zalberen.ui.notifications.NotificationsActivity

class MultiClickListener(val context: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // The clicked view must carry a tag; its text is parsed to the rating passed to
            // highlightRating, and a null view or tag throws.
            0 -> with(context as PhleboRatingFragment) { CommonUtils.parseInt(v!!.tag.toString()).highlightRating() }
            // For type 1 the context itself is the callback, so any no-argument lambda can be
            // passed in.
            1 -> (context as () -> Unit).invoke()
            2 -> (context as VisitLabDetailsActivity).also { activity ->
                if (activity.labItem?.centreCity == SecurePreferences.getLogin().getString("cityName")) {
                    activity.handleRedirect()
                } else {
                    activity.showAlertDialog(
                        activity.getString(R.string.lab_city_user_city_mismatch_alert,
                            activity.labItem?.centreCity),
                        function = VisitLabDetailsRetryHandler(activity)
                    )
                }
            }
            3 -> (context as NetBankingFragment).also { fragment ->
                if (
                    fragment.viewModel.paymentMethodLiveData.value?.paymentMethod == null
                ) {
                    CommonUtils.showLongToast(fragment, "Please select bank")
                } else {
                    // The chosen method goes to the fragment's onBankSelected callback, and the
                    // button is disabled so a second tap does not pass it again.
                    fragment.viewModel.paymentMethodLiveData.value?.paymentMethod?.let(fragment.onBankSelected)
                    v!!.isEnabled = false
                }
            }
            4 -> (context as LabVisitConfirmedFragment).navigateToHowToApproach()
            else -> (context as NotificationsActivity).also { activity ->
                when {
                    // A mark-all request is sent only when the shown tab, page 0 or page 1, has at
                    // least one item with isRead 0. The mark-all state is refreshed in every case.
                    activity.viewModel.pageNumber.value == 0 &&
                            activity.viewModel.sectionOne.notifications.any { it.isRead == 0 } ->
                        activity.viewModel.updateReadStatus(markAllRead = true)

                    activity.viewModel.pageNumber.value == 1 &&
                            activity.viewModel.sectionTwo.notifications.any { it.isRead == 0 } ->
                        activity.viewModel.updatePromotionalStatus(isAll = true)
                }
                activity.updateMarkAllReadState(activity.viewModel.pageNumber.value)
            }
        }
    }
}
