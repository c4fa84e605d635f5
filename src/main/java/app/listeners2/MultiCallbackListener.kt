/*
 * Serves as both an activity-result callback and a swipe-refresh listener, and casts the untyped
 * owner and result according to type on each call. Type 0 handles a location-settings result, and
 * type 1 copies a returned phlebo rating onto the selected order and refreshes its row. Any other
 * type reads the result as a Boolean. onRefresh ignores type and always reloads offers from the
 * first page.
 */
package app.listeners2

import base.BaseActivity
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.location.LocationState
import app.booktest.OfferListFragment
import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.ui.activities.MyOrdersActivity
import zalberen.com.zalberen.ui.notifications.NotificationsActivity

class MultiCallbackListener(private val owner: Any, private val type: Int) :
    ActivityResultCallback<Any>, SwipeRefreshLayout.OnRefreshListener {
    override fun onActivityResult(activityResult: Any) {
        when (type) {
            0 -> (owner as BaseActivity).run {
                // The bare cast smart-casts activityResult for the lines below, and a result of
                // any other class throws here.
                activityResult as ActivityResult
                locationViewModel.apply {
                    // RESULT_OK starts location updates, and any other code records a
                    // LocationFailure state.
                    if (activityResult.resultCode == Activity.RESULT_OK) {
                        requestLocationUpdates()
                    } else updateState(LocationState.LocationFailure("Gps turned off"))
                }
            }
            1 -> (owner as MyOrdersActivity).run {
                val result = activityResult as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val parentOrder : OrderItem? =
                        result.data?.extras?.getParcelable("parentOrderItem")
                    // If the extras lack parentOrderItem, both rating fields on the selected order
                    // are set to null.
                    viewModel.selectedOrder?.also { order ->
                        order.phleboRating = parentOrder?.phleboRating
                        order.phleboRatingComment = parentOrder?.phleboRatingComment
                    }
                    viewModel.apply {
                        // indexOf gives -1 when selectedOrder is null or not among items, and that
                        // value is passed straight to notifyItemChanged.
                        repository.notifyItemChanged(repository.items.indexOf(selectedOrder))
                    }
                }
            }
            else -> (owner as NotificationsActivity).run {
                val result = activityResult as Boolean
                // A false result opens the app settings screen, and true does nothing.
                if (!result) openAppSettings()
            }
        }
    }

    override fun onRefresh() {
        (owner as OfferListFragment).apply {
            // page is reset to 1 before loadOffers, so the reload starts from the first page.
            page = 1
            loadOffers()
        }
    }
}
