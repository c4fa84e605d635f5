package app.listeners

import android.view.View
import androidx.lifecycle.l_2
import app.base.FragmentResultObserver
import app.ui.fragments.LabVisitConfirmedFragment
import bi.t0_2
import zalberen.com.zalberen.network.request.phleborating.Attributes
import zalberen.com.zalberen.network.request.phleborating.PhleboRatingRequest
import zalberen.com.zalberen.phleborating.PhleboRatingActivity
import zalberen.com.zalberen.phleborating.PhleboRatingFragment
import zalberen.com.zalberen.ui.activities.MyOrderTrackingActivity
import zalberen.com.zalberen.ui.activities.TutorialActivity

/**
 * The type picks both the context cast and the action; a mismatched context throws
 * ClassCastException.
 */
class NavigationClickListener(val context: Any, val type: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (type) {
            0 -> (context as PhleboRatingFragment).also { fragment ->
                if(fragment.viewModel.getStatus()) {
                    (fragment.requireActivity() as PhleboRatingActivity).onBackPressed()
                    return
                }
                // Saved first so getComments returns the text currently typed.
                fragment.viewModel.setComments(fragment.binding.commentEditText.text.toString())
                // With no order, the phlebo id is sent in the phlebo field.
                val orderId = fragment.viewModel.getOrder()?.id ?: fragment.viewModel.getPhleboId()
                val request = PhleboRatingRequest(
                    Attributes(
                        labId = fragment.viewModel.getLabId(),
                        ratings = fragment.viewModel.rating,
                        comments = fragment.viewModel.getComments(),
                        phlebo = orderId
                    )
                )
                // The result is observed on the view lifecycle owner, so delivery stops with the
                // fragment's view.
                l_2.a(t0_2.b, SubmitRatingCoroutine(1502, null, request), 2).e(fragment.viewLifecycleOwner, FragmentResultObserver(fragment))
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
