/*
 * Runs one of four click actions chosen by the integer type fixed at construction, casting the
 * untyped context to the class that type expects. For the rating fragment, it gathers the comment
 * and ids from the view model into a rating request. It then submits this request on the IO
 * dispatcher and hands the result to a fragment result observer. Other types ask for location
 * permission, step a tutorial pager back, or open lab approach directions.
 */
package app.listeners

import android.view.View
import androidx.lifecycle.liveData
import app.base.FragmentResultObserver
import app.ui.fragments.LabVisitConfirmedFragment
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.network.request.phleborating.Attributes
import zalberen.com.zalberen.network.request.phleborating.PhleboRatingRequest
import zalberen.com.zalberen.phleborating.PhleboRatingActivity
import zalberen.com.zalberen.phleborating.PhleboRatingFragment
import zalberen.com.zalberen.ui.activities.MyOrderTrackingActivity
import zalberen.com.zalberen.ui.activities.TutorialActivity

class NavigationClickListener(val context: Any, val type: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (type) {
            0 -> (context as PhleboRatingFragment).also { fragment ->
                if(fragment.viewModel.isSubmitted) {
                    (fragment.requireActivity() as PhleboRatingActivity).onBackPressed()
                    return
                }
                fragment.viewModel.comments = fragment.binding!!.commentEditText.text.toString()
                // Without an order, the phleboId is sent in the order id field.
                val orderId = fragment.viewModel.order?.id ?: fragment.viewModel.phleboId
                val request = PhleboRatingRequest(
                    Attributes(
                        fragment.viewModel.labId,
                        fragment.viewModel.selectedIndex,
                        fragment.viewModel.comments,
                        orderId
                    )
                )
                // The liveData block runs submitRating off the main thread and is observed with
                // the view lifecycle, so results stop arriving once the fragment's view is
                // destroyed.
                liveData(Dispatchers.IO) { submitRating(1502, request) }.observe(fragment.viewLifecycleOwner, FragmentResultObserver(fragment))
            }
            1 -> (context as MyOrderTrackingActivity).requestLocationPermission()
            2 -> (context as TutorialActivity).also { activity ->
                if (activity.currentPage != 0) {
                    activity.currentPage--
                    activity.binding.pager.currentItem = activity.currentPage
                }
            }
            else -> (context as LabVisitConfirmedFragment).navigateToHowToApproach()
        }
    }
}
