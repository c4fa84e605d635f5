/*
 * Shows a bottom-sheet payment confirmation with the order total and a list of payment and refund
 * rows. onCreateView checks the layout's views and builds the binding. onViewCreated reads the
 * order summary from the arguments, stores the home collection charge and payment items, and
 * requests config entries with code 4003. submitResult later matches those entries against the
 * stored payment items to fill the RecyclerView. The fields set in onViewCreated must be in place
 * before that result arrives, because submitResult reads them to build the rows.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.BaseBottomSheetDialog
import app.base.FragmentDialogObserver
import app.databinding.ScrollFormBinding
import app.listeners2.SwitchingClickListener
import app.network.Result2
import app.ui.ActionClickListener2
import app.ui.PaymentDetailsAdapter
import app.viewmodel.AppViewModel3
import zalberen.com.zalberen.R
import zalberen.com.zalberen.database.ConfigEntity
import zalberen.com.zalberen.models.PaymentDetails
import zalberen.com.zalberen.network.response.order.summary.OrderSummaryResponse
import zalberen.com.zalberen.network.response.order.summary.PaymentInfoItem
import zalberen.com.zalberen.ui.custom.LplButton
import ui.listeners.NavigationClickListener
import java.util.Locale

class PaymentSuccessFragment: BaseBottomSheetDialog() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var binding: ScrollFormBinding
    private lateinit var viewModel: AppViewModel3
    /**
     * Stays null when the summary has no payment info, and then submitResult builds an empty list.
     */
    private var paymentInfoItems: List<PaymentInfoItem?>? = null
    /**
     * Stays 0 unless the first order item carries a charge that is not waived, and is added to the
     * displayed total.
     */
    private var homeCollectionCharges = 0f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(
            R.layout.layout_payment_successful,
            container, false)
        // Every view of the layout must exist; the first missing one is reported by its id
        var id = R.id.btnBookAnotherTest
        // Each failed lookup jumps out of the block with id still naming that view, so the
        // exception below reports the first missing view.
        run {
            val actionButton = ViewBindings.findChildViewById<LplButton>(view, id) ?: return@run
            id = R.id.clRescheduleAndCancelOrder
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.clytTotalAmount
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.ivBookingConfirmed
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.ivClose
            val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.rvPaymentDetails
            val listView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = R.id.tvCancelOrder
            val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvOrderAmount
            val bodyText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvOrderDetailsTitle
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvOrderId
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvPaymentDetailsLabel
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvPleaseProvideTheOrderId
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = R.id.tvReschedule
            ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            // Several checked views are left out of this binding and are used only to check the
            // layout.
            binding = ScrollFormBinding(view as ScrollView, actionButton, imageView, listView, titleText, bodyText)
            return view
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    @Suppress("KotlinConstantConditions")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(
            requireActivity())[AppViewModel3::class.java]

        // Missing arguments, a missing "orderSummary" entry or null data all leave these lists
        // null, and the related fields then keep their defaults.
        val data = arguments?.getParcelable<OrderSummaryResponse>("orderSummary")?.data
        val orderInfoList = data?.orderInfo
        val paymentInfoList = data?.paymentInfo

        if (orderInfoList != null && orderInfoList.isNotEmpty()) {
            val orderInfoItem = orderInfoList.firstOrNull()

            // Only the first order item counts. When its coupon's isFreeHcc is true the charge is
            // 0; otherwise its homeCollectionCharges is used, or 0 when absent. For example, a
            // charge of 50 with no free coupon gives 50f.
            homeCollectionCharges = if (orderInfoItem?.couponInfo?.isFreeHcc != true)
                orderInfoItem?.homeCollectionCharges?.toFloat()
                    ?: 0f else 0f
        }

        // Empty lists are not stored, so paymentInfoItems stays null in that case.
        if (paymentInfoList != null && paymentInfoList.isNotEmpty()) {
            paymentInfoItems = paymentInfoList
        }

        // The code 4003 is the request code that submitResult checks, and the list it returns
        // supplies the labels used there.
        viewModel.fetchTestDetails(
            4003,
            "payment_method"
        ).observe(
            viewLifecycleOwner, FragmentDialogObserver(this)
        )

        with(binding) {
            ivPermHeader?.setOnClickListener(SwitchingClickListener(this@PaymentSuccessFragment, 3))

            btnSendMessage?.setOnClickListener(ActionClickListener2(this@PaymentSuccessFragment, 1))

            tvPermHeader?.setOnClickListener(NavigationClickListener(this@PaymentSuccessFragment, 5))

            // Adds the home collection charge to the first item's discounted amount and formats it
            // to two decimals. For example, 450 plus 50 shows the rupee symbol followed by 500.00,
            // and a missing amount shows 0.00.
            tvPermMsg?.text = String.format(
                "%s %.2f",
                getString(R.string.rupee_sym),
                orderInfoList?.firstOrNull()?.amountAfterDiscount?.plus(
                    homeCollectionCharges
                ) ?: 0f
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> submitResult(result: Result2<T>) {
        // Only a successful result whose payload is a List is handled, and it is then cast
        // unchecked to ConfigEntity.
        if (result is Result2.Success && result.responseData is List<*>) {
            when (result.requestCode) {
                4003 -> {
                    val configEntityList = result.responseData as List<ConfigEntity>
                    val paymentDetailsList: ArrayList<PaymentDetails> = arrayListOf()

                    paymentInfoItems?.forEach { paymentInfoItem ->
                        val paymentMethod: String? = paymentInfoItem?.dortarixPaymentDetails?.let {
                            it.paymentMethod?.let { method ->
                                "$method ${
                                    it.paymentMethodType
                                }"
                            }
                        }

                        // Each config entry whose integer value equals the item's paymentMethod
                        // adds one row. Two matching entries give two rows, and no match gives
                        // none. A configValue that is not an integer string makes toInt throw.
                        configEntityList.forEach { configEntity ->
                            if (paymentInfoItem != null &&
                                configEntity.configValue.toInt() == paymentInfoItem.paymentMethod)
                                PaymentDetails(
                                    R.drawable.ic_wallet_payment,
                                    paymentMethod ?: configEntity.configLabel,
                                    String.format(
                                        Locale.getDefault(),
                                        "%s %.2f",
                                        getString(R.string.rupee_sym),
                                        paymentInfoItem.amount ?: 0f
                                    )
                                ).also { paymentDetailsList.add(it) }
                        }

                        // Refund rows follow the rows of their own payment item, one for each
                        // refund, with 0.00 when a refund amount is null.
                        paymentInfoItem?.refundAmount?.forEach { refund ->
                            PaymentDetails(
                                R.drawable.ic_wallet_payment,
                                "Refund",
                                String.format(
                                    Locale.getDefault(),
                                    "%s %.2f",
                                    getString(R.string.rupee_sym),
                                    refund.amount ?: 0f
                                )
                            ).also { paymentDetailsList.add(it) }
                        }
                    }

                    // A new adapter replaces any earlier one each time a 4003 result is handled.
                    PaymentDetailsAdapter()
                        .apply { this.paymentDetailsList = paymentDetailsList }
                        .also { binding.listView.adapter = it }

                }
            }
        }
    }
}
