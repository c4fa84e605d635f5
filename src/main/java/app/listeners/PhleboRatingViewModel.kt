package app.listeners

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import zalberen.com.zalberen.network.response.order.history.OrderItem

class PhleboRatingViewModel(application: Application) : BaseViewModel(application) {

    var order: OrderItem? = null
    var phleboId: String? = null
    var orderNumber: String? = null
    var labId: String? = null
    var phleboName: String? = null
    /** The comment typed on the rating screen, saved just before the rating is submitted. */
    var comments: String? = null
    /**
     * Starts false.
     */
    var isSubmitted: Boolean = false
    /**
     * -1 is not a valid list index, so no position starts selected.
     */
    var selectedIndex: Int = -1

    val toastMessage: MutableLiveData<String?> = MutableLiveData()
}
