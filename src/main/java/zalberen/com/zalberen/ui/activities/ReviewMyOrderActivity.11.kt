package zalberen.com.zalberen.ui.activities

import android.app.AlertDialog
import android.content.Intent
import cb.b_2
import app.databinding.ActionSheetBinding
import app.discount.CouponManager
import g.c_2
import helpers.AppPreferences
import app.helpers.CommonUtils
import listeners.BaseActivity
import app.listeners2.ViewModelObserverForwarder
import zalberen.com.zalberen.data.SlotParcel
import zalberen.com.zalberen.models.ReviewOrderItem
import zalberen.com.zalberen.network.request.order.Attributes
import zalberen.com.zalberen.network.request.order.OrderPaymentRequest
import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.response.cart.list.CartTestItem
import zalberen.com.zalberen.network.response.coupon.add.CouponApplyResponse
import zalberen.com.zalberen.network.response.lab.LabItem
import zalberen.com.zalberen.network.response.order.update.UpdateOrderResponse
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.service.CountDownTimerService
import app.viewmodel.DiscountViewModel
import app.viewmodel.OrderReviewViewModel
import app.viewmodel.PaymentMethodViewModel

class ReviewMyOrderActivity : BaseActivity() {
    lateinit var binding: ActionSheetBinding
    lateinit var viewModel: OrderReviewViewModel
    var discountViewModel: DiscountViewModel? = null
    lateinit var paymentsViewModel: PaymentMethodViewModel
    var couponActionHelper: CouponManager? = null
    var isSlotSelected: Boolean = false
    var alertDialog: AlertDialog? = null
    lateinit var labUpdateResultLauncher: c_2<Intent>

    /**
     * maxPrice is what is left after the wallet covers its share, e.g. paidAmount 600 with
     * walletBalance 500 gives 100. For credit customers the home collection charges are subtracted
     * instead. A missing paidAmount gives 0.
     */
    fun startPayment(
        walletBalance: Float?,
        updateOrderResponse: UpdateOrderResponse,
    ) {
        if (viewModel.creditCustomer) {
            // Safely calculate max price

            viewModel.maxPrice = updateOrderResponse.data?.paidAmount?.let { paidAmount ->
                paidAmount - (updateOrderResponse.data?.homeCollectionCharges ?: 0f)
            } ?: 0f
        } else {
            // Safely calculate max price

            viewModel.maxPrice = updateOrderResponse.data?.paidAmount?.let { paidAmount ->
                paidAmount - (walletBalance ?: 0f)
            } ?: 0f
        }

        val attributes = Attributes(
            walletAmount = walletBalance?.toString(),
            patientId = updateOrderResponse.data?.patientId,
            paidAmount = updateOrderResponse.data?.paidAmount?.toString(),
            amountWallet = CommonUtils.roundToTwoDecimals(viewModel.maxPrice).toString(),
            orderId = updateOrderResponse.data?.id,
            isEdit = true,
            updatedPayment = "0"
        )
        // The numeric code travels with the response so the forwarder can tell the payment calls
        // here apart.
        viewModel.payForOrder(
            OrderPaymentRequest(attributes),
            9008
        ).observe(this@ReviewMyOrderActivity, ViewModelObserverForwarder(this))
    }

    /**
     * Lazy, so it is read once per activity instance. A later change to the stored expiry time
     * does not change the result. With no preferences instance it is false.
     */
    private val isEditableFlag: Boolean by lazy {
        // Editable while a slot expiry time is stored in the preferences
        AppPreferences.instance?.getString("SlotExpiryTime")?.isNotEmpty() ?: false
    }

    fun isSlotEditable(): Boolean = isEditableFlag

    fun openLabListForUpdate(
        slotUpdate: Boolean, isSlotExpired: Boolean,
        updatedPatient: PatientItem?,
    ) {
        val labAdapterItem: ReviewOrderItem.CentreDetails? =
            viewModel.reviewOrderAdapter.findFirstOfType<ReviewOrderItem.CentreDetails>()
        val labItem: LabItem? = labAdapterItem?.labItem
        // Intent extras can be absent. In that case the bundle is null and none of these values
        // reach the lab list.
        val bundle = intent.extras?.apply {
            putString("order_id", viewModel.orderId)
            putString("orderLabCity", labItem?.centreCity)
            putString("orderLabState", labItem?.centreState)
            putString("fromScreen", "reviewOrderSlotScreen")
            putBoolean("labUpdate", true)
            putString("labCode", labItem?.labCode)
            putString("wareHouseCode", labItem?.warehouseCode)
            putString("orderLabName", labItem?.centreName)
            putBoolean("slotUpdate", slotUpdate)
            putBoolean("isSlotExpired", isSlotExpired)
            if (updatedPatient != null) {
                putBoolean("orderPatientUpdated", true)
                putParcelable("familyMember", updatedPatient)
            } else {
                putParcelable("familyMember", viewModel.patient)
            }
            // Editable orders send the tests currently shown in the adapter, rebuilt as cart
            // items. Without a tests item an empty list is sent.
            putParcelableArrayList(
                "cartTestItem",
                if (!viewModel.isEditable) viewModel.cartTests else {
                    val adapterItem: ReviewOrderItem.TestsData? =
                        viewModel.reviewOrderAdapter.findFirstOfType<ReviewOrderItem.TestsData>()
                    val tests: List<TestInfoItem>? = adapterItem?.testList
                    tests?.mapTo(java.util.ArrayList<CartTestItem>()) { test: TestInfoItem ->
                        CartTestItem(
                            productCode = test.testCode,
                            productName = test.name,
                            productPrice = test.unitPrice?.toString()
                        )
                    } ?: ArrayList()
                }
            )
            putBoolean("isCreditCustomer", viewModel.creditCustomer)
        }
        launchActivityForResult(
            LabListActivity::class.java,
            bundle,
            12,
            labUpdateResultLauncher
        )
    }

    fun onCouponApplied(response: CouponApplyResponse) {
        couponActionHelper?.onDataResponse(5003, response)
        val couponData: ReviewOrderItem.CouponData? =
            viewModel.reviewOrderAdapter.findFirstOfType<ReviewOrderItem.CouponData>()
        couponData?.couponInfo = CouponManager.appliedCoupon
        val couponType: String? = response.data?.data?.bankPaymentType
        val bankName: String? = response.data?.data?.bankName
        val bankOffer: Boolean? = response.data?.data?.isBankOffer
        // Order is used as the adapter position, so a missing coupon item passes -1.
        viewModel.reviewOrderAdapter.notifyItemChanged(couponData?.order ?: -1)
        // Runs after the coupon item is refreshed, so the order is updated with the newly applied
        // coupon.
        updateOrder()
    }

    fun onSlotSelected(slotParcel: SlotParcel?) {
        val adapterSlot: ReviewOrderItem.ScheduleSlot? =
            viewModel.reviewOrderAdapter.findFirstOfType<ReviewOrderItem.ScheduleSlot>()
        // A null slot clears the selection: the schedule item is dropped, the list is re-sorted by
        // order, and the buttons are hidden.
        if (slotParcel == null) {
            viewModel.reviewItems.remove(viewModel.reviewItems.find { it == adapterSlot })
            viewModel.reviewOrderAdapter.submitList(
                viewModel.reviewItems.sortedBy { it.order }
            )

            binding.buttonContainer?.let { CommonUtils.hide(it) }
            isSlotSelected = false
        } else if (adapterSlot == null) {
            val scheduleSlot = ReviewOrderItem.ScheduleSlot(slotParcel)
            // A new list is submitted because ListAdapter skips diffing when handed the same list
            // instance.
            val list: MutableList<ReviewOrderItem> = ArrayList()
            viewModel.reviewOrderAdapter.currentList.map { list.add(it) }
            // The index comes from reviewItems, not the copied list. It must fall within the
            // copy's size or add throws.
            list.add(viewModel.reviewItems.size - 2, scheduleSlot)
            viewModel.reviewOrderAdapter.submitList(list)
        } else {
            adapterSlot.scheduleSlot = slotParcel
            viewModel.reviewOrderAdapter.notifyItemChanged(adapterSlot.order)
        }

        // Null safety for AppPreferences
        AppPreferences.instance =
            AppPreferences.instance ?: AppPreferences()
        
        // Safely check slot expiry time
        val slotExpiryTime = AppPreferences.instance!!.getString("SlotExpiryTime")
        
    // The countdown is started only if it is not already running. The receiver is registered on
    // every call that finds an expiry time.
    if (slotExpiryTime.isNotEmpty()) {
            if (!CountDownTimerService.isTimerRunning) {
                b_2.b(this).e {
                    CountDownTimerService.CountDownTimerController.start(this@ReviewMyOrderActivity)

                }
            }
            registerCountDownReceiver()
            binding.buttonContainer?.let { CommonUtils.showView(it) }
        } else {
            binding.buttonContainer?.let { CommonUtils.hide(it) }
            isSlotSelected = false
        }
    }

    fun onPatientUpdateResponse(response: UpdateOrderResponse) {
        CommonUtils.showLongToast(this, response.message ?: "")

        val patientAdapterItem: ReviewOrderItem.PatientDetails? =
            viewModel.reviewOrderAdapter.findFirstOfType<ReviewOrderItem.PatientDetails>()
        patientAdapterItem?.patient?.setPatientType(
            response.data?.patientType ?: 0
        )
        viewModel.reviewOrderAdapter.notifyItemChanged(patientAdapterItem?.order ?: -1)
        // Type 0 means the stored type info is cleared.
        val shouldClearPatientTypeInfo: Boolean =
            patientAdapterItem?.patient?.getPatientType() == 0
        if (shouldClearPatientTypeInfo) patientAdapterItem?.patient?.setPatientTypeInfo(null)
        viewModel.patient = patientAdapterItem?.patient

        // Safely handle null isCreditCustomer
        viewModel.creditCustomer = response.data?.isCreditCustomer ?: false
        // The credit flag defaults to false when absent, and the adapter shows the order as free
        // for credit customers.
        viewModel.reviewOrderAdapter.setIsFreeOrder(viewModel.creditCustomer)

        // Update the bill details to force recalculation
        val billAdapterItem: ReviewOrderItem.BillDetails? =
            viewModel.reviewOrderAdapter.findFirstOfType<ReviewOrderItem.BillDetails>()
        // The bill item is redrawn so its totals reflect the new credit status.
        viewModel.reviewOrderAdapter.notifyItemChanged(billAdapterItem?.order ?: -1)
        if (viewModel.isEditable) {
            viewModel.discountInfo = null
        }
    }

    /**
     * The wallet total is the discounted amount plus home collection charges, e.g. 450 + 50 = 500,
     * and it is compared against paidAmount to choose a branch. If amountAfterDiscount is missing,
     * the total is null and counts as 0 in the comparisons. With paidAmount also 0, no comparison
     * holds and the request ends in the toast branch.
     */
    fun handleUpdateOrderResponse(updateOrderResponse: UpdateOrderResponse) {
        val walletBalance: Float? =
            updateOrderResponse.data?.amountAfterDiscount?.let { amountAfterDiscount: Float ->
                amountAfterDiscount + (updateOrderResponse.data?.homeCollectionCharges ?: 0f)
            }
        val paidAmount: Float = updateOrderResponse.data?.paidAmount ?: 0f
        paymentsViewModel.walletBalance = walletBalance
        when {
            walletBalance == paidAmount -> {
                if (viewModel.isEditable) {
                    if (viewModel.labCode != null) {
                        val data = updateOrderResponse.data
                        val attr = Attributes(
                            walletAmount = walletBalance.toString(),
                            patientId = data?.patientId,
                            paidAmount = data?.paidAmount?.toString(),
                            orderId = data?.id,
                            updatedPayment = (walletBalance - (data?.paidAmount ?: 0f)).toString()
                        )

                        viewModel.payForOrder(
                            OrderPaymentRequest(attr),
                            9015
                        ).observe(this@ReviewMyOrderActivity, ViewModelObserverForwarder(this))
                    } else {
                        viewModel.fetchOrderDetails(
                            9010, updateOrderResponse.data?.id ?: ""
                        ).observe(this@ReviewMyOrderActivity, ViewModelObserverForwarder(this))
                    }
                } else {
                    handleOrderUpdate(updateOrderResponse)
                }

            }

            (walletBalance ?: 0f) > paidAmount -> {
                handleOrderUpdate(updateOrderResponse)
            }


            (walletBalance ?: 0f) < paidAmount -> {
                // For credit customers the amount passed on is the same discounted total plus home
                // collection charges.
                if (viewModel.creditCustomer) {
                    val amountAfterDiscount: Float? =
                        updateOrderResponse.data?.amountAfterDiscount?.let { amountAfterDiscount: Float ->
                            amountAfterDiscount + (updateOrderResponse.data?.homeCollectionCharges
                                ?: 0f)
                        }
                    startPayment(amountAfterDiscount, updateOrderResponse)
                } else {
                    startPayment(walletBalance, updateOrderResponse)
                }
            }

            else -> {
                showToast("Phlebo Assigned order cannot be updated")
            }
        }
    }
}
