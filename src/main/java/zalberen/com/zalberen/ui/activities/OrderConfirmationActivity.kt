/*
 * Shows the order-confirmation screen for the order passed in the "orderSummary" extra. onCreate
 * inflates and checks the layout, binds the toolbar, gets ConfigViewModel3, and uses the
 * "screenFlow" extra to add a booking, lab-visit or payment-success fragment. For known flows it
 * also shows a rating sheet that cannot be cancelled and observes two view-model LiveData; the
 * "newOrder" and "childOrder" flows may also show a family-offer popup. handleApiResult sends each
 * API result to the config list, the refund dialog or the end of the rating step. The companion
 * helpers and runAfterPhleboCheck continue into booking a new or child order through
 * SelectFamilyMembersSheet.
 */
package zalberen.com.zalberen.ui.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

import app.viewmodel.ConfigViewModel3

import base.BaseActivity
import app.listeners2.CancelOrderLambda
import app.listeners2.OrderConfirmationAction
import app.listeners2.OrderConfirmationCallback2
import app.listeners2.OrderConfirmationLambda
import app.listeners2.OrderPhleboTypeUpdater
import app.listeners2.RatingCallback
import app.listeners2.ShowFeedbackDialogLambda

import app.booktest.SelectFamilyMembersSheet

import app.ui.fragments.BookingConfirmedFragment
import app.ui.fragments.ChildOrderPopup
import app.ui.fragments.LabVisitConfirmedFragment
import app.ui.fragments.PaymentSuccessFragment
import app.ui.fragments.RatingSheet

import app.databinding.ContainerBinding2
import app.databinding.ToolbarBinding2

import app.download.callback.OfferCache

import app.network.Result2

import helpers.isPresent

import app.discount.CouponManager

import order.util.NotifyEvents

import org.json.JSONObject

import zalberen.com.zalberen.R
import zalberen.com.zalberen.database.ConfigEntity
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.address.Address
import zalberen.com.zalberen.network.response.lab.LabItem
import zalberen.com.zalberen.network.response.order.OrderCancelResponse
import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.network.response.order.summary.OrderSummaryResponse
import zalberen.com.zalberen.phleborating.PhleboRatingActivity

class OrderConfirmationActivity : BaseActivity() {


    companion object {

        const val DEFAULT_CODE = 0
        /**
         * Only two flows are handled. "childOrder" builds an OrderItem from the summary and runs
         * an OrderConfirmationAction through runAfterPhleboCheck. "newOrder" opens the family
         * member sheet. Any other flow string does nothing.
         */
        fun showOrderFlow(
            activity: OrderConfirmationActivity,
            results: OrderSummaryResponse?,
            flow: String
        ) {
            when (flow) {
                "childOrder" -> {
                    val orderItem = activity.buildOrderItem(results)
                    activity.runAfterPhleboCheck(
                        OrderConfirmationAction(
                            activity,
                            orderItem
                        ),
                        orderItem,
                        results
                    )
                }

                "newOrder" -> {

                    // Unlike showChildOrderSheet, the sheet gets no parent order or lab details,
                    // only the flow name and the anotherOrder flag.
                    val fragmentSelectFamilyMembers = SelectFamilyMembersSheet().apply {
                        arguments = Bundle().apply {
                            putString("screenFlow", "newOrder")
                            putBoolean("anotherOrder", true)
                        }
                    }
                    fragmentSelectFamilyMembers.show(
                        activity.supportFragmentManager,
                        SelectFamilyMembersSheet::class.java.simpleName
                    )
                }
            }
        }

        /**
         * Passes the parent order and its lab and warehouse codes to the sheet. childOrderType is
         * "homeCol" only when isHomeCollection is true; both false and null give "labVisit".
         */
        fun showChildOrderSheet(activity: OrderConfirmationActivity, orderItem: OrderItem) {
            val fragmentSelectFamilyMembers = SelectFamilyMembersSheet().apply {
                arguments = Bundle().apply {
                    putString("screenFlow", "childOrder")
                    putString(
                        "childOrderType",
                        if (orderItem.isHomeCollection == true) "homeCol" else "labVisit"
                    )
                    putBoolean("anotherOrder", true)
                    putParcelable("parentOrderItem", orderItem)
                    putString("labCode", orderItem.labCode)
                    putString("wareHouseCode", orderItem.warehouseCode)
                    putParcelable("labItemDetails", orderItem.labItem)

                    // For orders that are not home collection, the order's lab item takes
                    // allowedPatientType from this activity's labItemDetails extra. If that extra
                    // or orderItem.labItem is null, nothing is changed.
                    if (orderItem.isHomeCollection != true)
                        activity.intent.extras?.getParcelable<LabItem>("labItemDetails")
                            ?.let {
                                orderItem.labItem?.allowedPatientType = it.allowedPatientType
                            }
                }
            }
            fragmentSelectFamilyMembers.show(
                activity.supportFragmentManager,
                SelectFamilyMembersSheet::class.java.simpleName
            )
        }
    }

    /**
     * Created once per activity instance. onCreate shows it, and handleApiResult reads its rating
     * and dismisses it when request 1205 succeeds.
     */
    private val ratingDialog = RatingSheet()
    /**
     * Assigned in onCreate. runAfterPhleboCheck and the companion flow helpers use it, so they
     * must only run after onCreate.
     */
    lateinit var viewModel: ConfigViewModel3
    private lateinit var binding: ContainerBinding2

    /**
     * Loading shows the loading message. Success and Error both call dismissProgressAfter with
     * 250L. Error and Loaded are also passed to the base class. A Success is handled according to
     * the runtime type of its responseData.
     */
    override fun <T> handleApiResult(result: Result2<T>) {
        when (result) {
            is Result2.Loading -> showLoadingMessage()
            is Result2.Success -> {
                dismissProgressAfter(250L)
                when (val responseData = result.responseData) {
                    is List<*> -> {
                        // A list is used only when the request code is 4000; a list from any other
                        // request is ignored.
                        if (result.requestCode == 4000) {
                            viewModel.configs = responseData as List<ConfigEntity>
                            // configs must be replaced before selectedConfig is notified, so that
                            // whatever reacts to the notification sees the new list.
                            viewModel.selectedConfig.notifyDataSetChanged()
                        }
                    }

                    is OrderCancelResponse -> {
                        // The refund amount is null when extraData is missing. Closing the dialog
                        // finishes this activity and the activities below it in the task
                        // (finishAffinity).
                        showRefundDialog(responseData.extraData?.refundAmount) {
                            finishAffinity()
                        }
                    }

                    is BaseResponse -> {
                        // OrderCancelResponse is matched first, so a cancel response always goes
                        // to the refund dialog even if it is also a BaseResponse. Here only
                        // request 1205 is handled; other codes do nothing.
                        when (result.requestCode) {
                            1205 -> {
                                ratingDialog.dismiss()
                                showSnackbar(getString(R.string.rating_success_msg))
                                // Only a rating of exactly 10 opens PhleboRatingActivity. It is
                                // tagged with fromScreen = orderConfirmScreen so that screen knows
                                // where it was opened from.
                                if (ratingDialog.rating == 10) {
                                    val extras = Bundle().apply {
                                        putString(
                                            "fromScreen",
                                            "orderConfirmScreen"
                                        )
                                    }
                                    startActivityWithAnim(
                                        PhleboRatingActivity::class.java,
                                        extras
                                    )
                                }
                            }
                        }
                    }
                }

            }

            is Result2.Error -> {
                dismissProgressAfter(250L)
                super.handleApiResult(result)
            }

            is Result2.Loaded -> super.handleApiResult(result)
        }

    }

    /**
     * Uses only the first orderInfo entry, and each field is read through safe calls. For a null
     * or empty response the result is an OrderItem whose fields are all null, with an Address
     * whose fields are all null (the Address itself is never null).
     */
    fun buildOrderItem(response: OrderSummaryResponse?): OrderItem {
        val orderInfo = response?.data?.orderInfo?.firstOrNull()
        val slotInfo = orderInfo?.slotInfo
        val id = orderInfo?.id
        val address = orderInfo?.address
        // The address is copied field by field into a new Address instead of reusing the
        // response's object.
        val orderAddress = Address(
            hNo = address?.hNo,
            address = address?.address,
            pincode = address?.pincode,
            city = address?.city,
            street = address?.street,
            state = address?.state,
            locality = address?.locality,
            latitude = address?.latitude,
            longitude = address?.longitude,
            landmark = address?.landmark,
        )
        return OrderItem(
            slotInfo = slotInfo,
            id = id,
            orderAddress = orderAddress,
            labNumber = orderInfo?.labNumber,
            labCode = orderInfo?.registrationLabCode,
            labName = orderInfo?.registrationLab,
            isHomeCollection = orderInfo?.isHomeCollection,
            isLabVisit = orderInfo?.isLabVisit,
            parentOrderId = orderInfo?.parentOrderId,
            labItem = orderInfo?.labItem?.apply {
                // apply changes the response's own lab item in place. If the labItemDetails extra
                // is missing, allowedPatientType becomes null rather than keeping its old value.
                allowedPatientType =
                    intent.extras?.getParcelable<LabItem>("labItemDetails")?.allowedPatientType
            },
        )
    }

    /**
     * The action is deferred only for a home-collection order that has a slot date. In that case
     * it is wrapped in OrderPhleboTypeUpdater, which observes the fetched phlebo_service_type
     * details. Every other order runs the action at once.
     */
    fun runAfterPhleboCheck(
        action: () -> Unit,
        orderItem: OrderItem,
        results: OrderSummaryResponse?
    ) {
        if (orderItem.isHomeCollection == true && orderItem.slotInfo?.slotDate.isPresent()) {
            // The observer is bound to this activity's lifecycle, so it stops receiving updates
            // once the activity is destroyed.
            viewModel.fetchTestDetails(-1, "phlebo_service_type")
                .observe(
                    this,
                    FunctionObserver(
                        OrderPhleboTypeUpdater(
                            action,
                            orderItem,
                            results
                        )
                    )
                )
        } else
            action()
    }


    /**
     * super is never called, so the default back handling is skipped. The lint check for the
     * missing super call is suppressed. Back refreshes the cart and then opens the home screen;
     * the up arrow in onOptionsItemSelected takes the same path.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        sendCartRefresh()
        openHomeScreen()
    }


    /**
     * Binds the layout by hand. It must run before the flow handling, because the fragments are
     * added to R.id.fragmentContainer and the observers need viewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_order_confirmation, null, false)
        // The first required view that is missing from the layout is reported by its id
        var missingId = R.id.appBar
        var toolbarView: View? = null
        // The views are checked in order: appBar, then fragmentContainer, then toolbarCont, and
        // toolbarView is only looked up when the first two exist. Example: appBar present but
        // fragmentContainer absent leaves missingId = fragmentContainer and toolbarView null, so
        // the exception names fragmentContainer.
        if (ViewBindings.findChildViewById<AppBarLayout>(root, R.id.appBar) != null) {
            if (ViewBindings.findChildViewById<FragmentContainerView>(root, R.id.fragmentContainer) != null) {
                missingId = R.id.toolbarCont
                toolbarView = ViewBindings.findChildViewById<View>(root, R.id.toolbarCont)
            } else {
                missingId = R.id.fragmentContainer
            }
        }
        if (toolbarView == null) {
            throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(missingId)
            )
        }
        // The layout root must be a ConstraintLayout; otherwise this cast throws
        // ClassCastException.
        binding = ContainerBinding2(root as ConstraintLayout, ToolbarBinding2.bind(toolbarView))
        setContentView(binding.root)
        // Scoped to this activity. It is created before anything below registers observers or is
        // handed the activity.
        viewModel = ViewModelProvider(this)[ConfigViewModel3::class.java]

        // The toolbar from the binding must be a MaterialToolbar for this cast to succeed. The two
        // true flags are passed to setupActionBar unchanged.
        setupActionBar(
            binding.contentBinding.toolBar as MaterialToolbar,
            true,
            true,
            getString(R.string.order_confirmation)
        )
        supportActionBar?.show()
        val screenFlow = intent?.extras?.getString("screenFlow")

        val orderSummaryResponse =
            intent?.extras?.getParcelable<OrderSummaryResponse>("orderSummary")

        // selectedName holds the first order's id, or null when the summary or its order list is
        // missing or empty.
        val orderId = orderSummaryResponse?.data?.orderInfo?.firstOrNull()?.id
        viewModel.selectedName = orderId

        // Missing or unknown flows show no fragment, rating sheet or observers
        run flows@{
            // Every known flow adds exactly one fragment, and each gets the intent's full extras
            // as its arguments. The confirmation fragments also get an OrderConfirmationCallback2
            // that holds the summary.
            when (screenFlow) {
                "newOrder" -> {

                    // Only "newOrder" picks its fragment from the newOrderType extra. "homeCol"
                    // gives the booking fragment; any other value, including none, gives the
                    // lab-visit fragment.
                    val type = intent.extras?.getString("newOrderType")
                    val fragment =
                        if (type == "homeCol") BookingConfirmedFragment().apply {
                            this.messageHandler =
                                OrderConfirmationCallback2(this@OrderConfirmationActivity, response = orderSummaryResponse)
                        } else LabVisitConfirmedFragment().apply {
                            this.messageHandler =
                                OrderConfirmationCallback2(this@OrderConfirmationActivity, response = orderSummaryResponse)
                        }
                    if (!fragment.isAdded) {
                        fragment.arguments = intent?.extras
                        supportFragmentManager.commit {
                            add(R.id.fragmentContainer, fragment, "")
                        }
                    }

                    // isEligible becomes true if any test has a family offer (the first value of
                    // the pair) and is never reset. Example: tests A, B and C with results false,
                    // true, false give true. A null test list leaves it false.
                    var isEligible = false
                    orderSummaryResponse?.data?.orderTestInfo?.forEach {
                        val result = OfferCache.findFamilyOffer(it.testCode)
                        val eligibility = result.first
                        if (eligibility)
                            isEligible = eligibility
                    }
                    if (isEligible) {
                        // The popup's dismiss handler gets both the popup and this activity, along
                        // with the summary.
                        val popUp = ChildOrderPopup().apply {
                            onDismiss = OrderConfirmationLambda(this,
                                this@OrderConfirmationActivity, response = orderSummaryResponse
                            )
                        }

                        popUp.show(
                            supportFragmentManager,
                            ChildOrderPopup::class.java.simpleName
                        )

                    }

                }
                "childOrder" -> {

                    val orderInfo = orderSummaryResponse?.data?.orderInfo
                    // A null or empty order list gives PaymentSuccessFragment, which gets no
                    // message handler. Otherwise the first order decides: isHomeCollection true
                    // gives the booking fragment, and false or null gives the lab-visit fragment.
                    val fragment = if (!orderInfo.isNullOrEmpty()) {
                        val value = orderInfo.firstOrNull()
                        if (value?.isHomeCollection == true) BookingConfirmedFragment().apply {
                            this.messageHandler =
                                OrderConfirmationCallback2(
                                    this@OrderConfirmationActivity,
                                    response = orderSummaryResponse
                                )
                        }
                        else LabVisitConfirmedFragment().apply {
                            this.messageHandler = OrderConfirmationCallback2(
                                this@OrderConfirmationActivity,
                                response = orderSummaryResponse
                            )
                        }
                    } else
                        PaymentSuccessFragment()

                    if (!fragment.isAdded) {
                        fragment.arguments = intent?.extras
                        supportFragmentManager.commit {
                            add(R.id.fragmentContainer, fragment, "")
                        }
                    }

                    var isEligible = false
                    orderSummaryResponse?.data?.orderTestInfo?.forEach {
                        val result = OfferCache.findFamilyOffer(it.testCode)
                        val eligibility = result.first
                        if (eligibility)
                            isEligible = eligibility
                    }

                    if (isEligible) {
                        val popUp = ChildOrderPopup().apply {
                            onDismiss = OrderConfirmationLambda(this,
                                this@OrderConfirmationActivity,
                                response = orderSummaryResponse
                            )
                        }

                        popUp.show(
                            supportFragmentManager,
                            ChildOrderPopup::class.java.simpleName
                        )
                    }

                }
                "trackOrder", "childNewOrder" -> {

                    // Chooses the fragment the same way as "childOrder" but never checks for a
                    // family offer or shows the popup.
                    val orderInfo = orderSummaryResponse?.data?.orderInfo
                    val fragment = if (!orderInfo.isNullOrEmpty()) {
                        val value = orderInfo.firstOrNull()
                        if (value?.isHomeCollection == true) BookingConfirmedFragment().apply {
                            this.messageHandler =
                                OrderConfirmationCallback2(
                                    this@OrderConfirmationActivity,
                                    response = orderSummaryResponse
                                )
                        }
                        else LabVisitConfirmedFragment().apply {
                            this.messageHandler = OrderConfirmationCallback2(
                                this@OrderConfirmationActivity,
                                response = orderSummaryResponse
                            )
                        }
                    } else
                        PaymentSuccessFragment()
                    if (!fragment.isAdded) {
                        fragment.arguments = intent?.extras
                        supportFragmentManager.commit {
                            add(R.id.fragmentContainer, fragment, "")
                        }
                    }

                }
                "orderModify" -> {
                    // Uses the same fragment choice as "trackOrder" and also shows no family-offer
                    // popup.
                    val orderInfo = orderSummaryResponse?.data?.orderInfo
                    val fragment = if (!orderInfo.isNullOrEmpty()) {
                        val value = orderInfo.firstOrNull()
                        if (value?.isHomeCollection == true) BookingConfirmedFragment().apply {
                            this.messageHandler =
                                OrderConfirmationCallback2(
                                    this@OrderConfirmationActivity,
                                    response = orderSummaryResponse
                                )
                        }
                        else LabVisitConfirmedFragment().apply {
                            this.messageHandler = OrderConfirmationCallback2(
                                this@OrderConfirmationActivity,
                                response = orderSummaryResponse
                            )
                        }
                    } else
                        PaymentSuccessFragment()

                    if (!fragment.isAdded) {
                        fragment.arguments = intent?.extras
                        supportFragmentManager.commit {
                            add(R.id.fragmentContainer, fragment, "")
                        }
                    }

                }
                else -> return@flows

            }

            // The sheet is shown for every handled flow right after the fragment commit, and the
            // user cannot dismiss it by tapping outside or pressing back. Ratings go to
            // RatingCallback, and a successful request 1205 dismisses the sheet in
            // handleApiResult.
            ratingDialog.isCancelable = false
            ratingDialog.onRatingChanged = RatingCallback(this@OrderConfirmationActivity)
            ratingDialog.show(
                supportFragmentManager,
                RatingSheet::class.java.simpleName
            )



            // message feeds CancelOrderLambda and loading2 feeds ShowFeedbackDialogLambda. Both
            // are tied to this activity's lifecycle and are registered only for handled flows.
            viewModel.message.observe(
                this,
                Observer(CancelOrderLambda(this@OrderConfirmationActivity))
            )

            viewModel.loading2.observe(
                this,
                Observer(ShowFeedbackDialogLambda(this@OrderConfirmationActivity))
            )
        }

        // The applied coupon is cleared on every creation, whatever the flow, including flows that
        // are not handled.
        CouponManager.appliedCoupon = null

        // The screen event {"screen": "OrderConfirmationActivity"} is sent on every onCreate,
        // including recreations.
        val json = JSONObject().apply { put("screen", "OrderConfirmationActivity") }
        NotifyEvents.sendNotify(json)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow goes through onBackPressed, so it also refreshes the cart and
            // opens home. Returning true consumes the event; other items go to the base class.
            android.R.id.home -> {
                // Handle back navigation here
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
