/*
 * Shows a booked order's summary, taken from the "orderSummary" argument, and builds its view
 * binding by hand in onCreateView. onViewCreated fills the text fields and starts two requests
 * whose results return through showResult. The payment-methods result is combined with
 * paymentInfoList, which onViewCreated stores from the order, to fill a two-column payment grid.
 * Banner results page into bannerAdapter, with bannerPage deciding whether items are replaced or
 * appended. Both view models are scoped to the host activity, and the binding is valid only
 * between onCreateView and onDestroyView.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.base.BaseFragment
import app.base.FragmentResultObserver
import app.listeners2.ClickDispatcher3
import app.listeners2.ClickHandler3
import app.helpers.SecurePreferences
import app.helpers.DateTimeUtils
import app.helpers.PatientUtils
import app.helpers.showViews
import base.BaseActivity
import app.network.Result2
import app.ui.BannerAdapter
import app.ui.PaymentDetailsAdapter
import app.viewmodel.AppViewModel3
import app.viewmodel.PaymentsViewModel
import app.databinding.CardTextBinding
import app.databinding.ContentListBinding
import app.databinding.PatientCardBinding
import app.databinding.PaymentDetailsBinding

import java.util.Locale

import zalberen.com.zalberen.PatientApplication
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.SlotParcel
import zalberen.com.zalberen.database.ConfigEntity
import zalberen.com.zalberen.network.response.banner.BannerItem
import zalberen.com.zalberen.network.response.banner.HomeBannerResponse
import zalberen.com.zalberen.network.response.order.summary.OrderSummaryResponse
import zalberen.com.zalberen.network.response.order.summary.PaymentInfoItem
import zalberen.com.zalberen.network.response.patient.search.PatientItem

/**
 * Confirmation screen for the "orderSummary" argument. The sub-order link and "another order" go
 * to the host as the strings "childOrder" and "newOrder" through messageHandler; "Book another
 * test" opens the home screen.
 */
class BookingConfirmedFragment : BaseFragment() {

    /**
     * Obtained in onViewCreated from the activity's ViewModelProvider, so it is shared with other
     * fragments of the same activity and is not usable before that call.
     */
    private lateinit var mBookingConfirmedViewModel: AppViewModel3

    /**
     * Also activity-scoped; only used in showResult to merge the order's payment entries with the
     * payment-method config.
     */
    private lateinit var paymentMethodViewModel: PaymentsViewModel

    /**
     * Stays null when the order has no payment entries, and showResult then skips building the
     * payment grid.
     */
    private var paymentInfoList: List<PaymentInfoItem?>? = null

    /**
     * First entry of the order's patientInfo, or null when that list is null or empty; callers
     * below must handle null.
     */
    private var patientItem: PatientItem? = null

    private var _binding: ContentListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    val binding get() = _binding!!
    /**
     * Defaults to a no-op, so messages sent before the host assigns a handler are dropped.
     */
    var messageHandler: (String) -> Unit = { _ -> }

    private val bannerAdapter = BannerAdapter()
    /**
     * Starts at 1 and is incremented only after a full, non-empty banner page arrives; page 1
     * replaces the adapter's items.
     */
    private var bannerPage = 1
    private var amountPaid: Float = 0f
    private var isCreditCustomer: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assembled manually rather than inflated, so every view id must be looked
        // up and checked below.
        val inflaterData = inflater.inflate(R.layout.layout_booking_confirmed_bottom_fragment, container, false)

        val btnBookAnotherTest = requireChildView<AppCompatButton>(inflaterData, R.id.btnBookAnotherTest)
        val ivBookingConfirmed = requireChildView<AppCompatImageView>(inflaterData, R.id.ivBookingConfirmed)
        val ivClose = requireChildView<AppCompatImageView>(inflaterData, R.id.ivClose)
        val llOrder = requireChildView<LinearLayout>(inflaterData, R.id.llOrder)

        val lytAddressDetails = requireChildView<View>(inflaterData, R.id.lytAddressDetails)
        val tvHomeCollectionAddressLabel = requireChildView<AppCompatTextView>(lytAddressDetails, R.id.tvHomeCollectionAddressLabel)
        val tvHomeCollectionAddressValue = requireChildView<AppCompatTextView>(lytAddressDetails, R.id.tvHomeCollectionAddressValue)
        // Only the card and its value text go into this binding; the label is looked up just to
        // confirm it exists.
        val mBindingLytAddressDetails = CardTextBinding(lytAddressDetails as CardView, tvHomeCollectionAddressValue)

        val lytPaymentDetails = requireChildView<View>(inflaterData, R.id.lytPaymentDetails)
        val mBindingLytPaymentDetails = PaymentDetailsBinding.bind(lytPaymentDetails)

        val lytUserDetails = requireChildView<View>(inflaterData, R.id.lytUserDetails)
        val mBindingLytUserDetails = PatientCardBinding.bind(lytUserDetails)

        val rvOffers = requireChildView<RecyclerView>(inflaterData, R.id.rvOffers)
        val scrollView = requireChildView<ScrollView>(inflaterData, R.id.scrollView)
        val tvAlert = requireChildView<AppCompatTextView>(inflaterData, R.id.tvAlert)
        val tvAnotherOrder = requireChildView<AppCompatTextView>(inflaterData, R.id.tvAnotherOrder)
        val tvOrderDetailsTitle = requireChildView<AppCompatTextView>(inflaterData, R.id.tvOrderDetailsTitle)
        val tvOrderId = requireChildView<AppCompatTextView>(inflaterData, R.id.tvOrderId)
        val tvOrderMsg = requireChildView<AppCompatTextView>(inflaterData, R.id.tvOrderMsg)
        val tvPleaseProvideTheOrderId = requireChildView<AppCompatTextView>(inflaterData, R.id.tvPleaseProvideTheOrderId)
        val tvShowInstructions = requireChildView<AppCompatTextView>(inflaterData, R.id.tvShowInstructions)
        val tvSubOrder = requireChildView<AppCompatTextView>(inflaterData, R.id.tvSubOrder)

        // Each requireChildView call above throws if its id is missing from the layout, so a
        // layout mismatch fails here in onCreateView rather than later.
        _binding = ContentListBinding(inflaterData as LinearLayout, btnBookAnotherTest,ivClose, mBindingLytAddressDetails,
            mBindingLytPaymentDetails,mBindingLytUserDetails, rvOffers,tvAnotherOrder,
            tvOrderId, tvSubOrder
        )

        return inflaterData
    }

    /** Finds a required child view and fails the same way generated view bindings do when it is missing. */
    private fun <T : View> requireChildView(parent: View, id: Int): T =
        ViewBindings.findChildViewById<T>(parent, id)
            ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree so the fragment does not hold views after they are destroyed;
        // binding throws from here on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBookingConfirmedViewModel = ViewModelProvider(requireActivity())[AppViewModel3::class.java]
        paymentMethodViewModel = ViewModelProvider(requireActivity())[PaymentsViewModel::class.java]

        // 4003 is the request code of the payment method config call
        mBookingConfirmedViewModel.fetchTestDetails(4003, "payment_method").observe(viewLifecycleOwner, FragmentResultObserver(this))

        val orderResponse = arguments?.getParcelable<OrderSummaryResponse>("orderSummary")
        val data = orderResponse?.data

        // The size check keeps first() from throwing on an empty list; a null or empty orderInfo
        // leaves order null and every field below falls back to its default.
        val order = data?.orderInfo?.takeIf { (it.size ?: 0) > 0 }?.first()
        data?.patientInfo?.takeIf { (it.size ?: 0) > 0 }?.let { patientInfo ->
            patientItem = patientInfo.first()
        }
        data?.paymentInfo?.takeIf { (it.size ?: 0) > 0 }?.let { paymentInfo ->
            paymentInfoList = paymentInfo
        }
        val orderid = order?.id

        // Missing order or amount counts as zero paid.
        amountPaid = order?.amountAfterDiscount ?: 0.0f
        isCreditCustomer = order?.isCreditCustomer == true

        // A free home-collection coupon forces the charge to zero; otherwise a missing charge is
        // also treated as zero.
        val hccRaw = if (order?.couponInfo?.isFreeHcc == true) 0f else order?.homeCollectionCharges?.toFloat() ?: 0f

        // Credit customers are only shown the home collection charges
        val displayAmount = if (isCreditCustomer) hccRaw else amountPaid + hccRaw

        // %.0f rounds to whole units, so a total of 599.6 is shown as the rupee symbol followed by
        // 600. Example: amountAfterDiscount 500 and charges 100 show 600, or only 100 for a credit
        // customer.
        binding.mclLytPaymentDetails.tvTotalAmount.text = String.format(Locale.getDefault(),"%s %.0f", getString(R.string.rupee_sym), displayAmount)

        val orderformat = arrayOf<Any?>(order?.orderUniqueId)
        binding.orderId.text = String.format("%s", *orderformat)

        val slot = order?.slotInfo
        val sdt = slot?.slotDate ?: ""
        val sdtimestamp = slot?.fromTime ?: " - "
        val edtimestamp = slot?.toTime ?: " - "
        // The slot date is reformatted from yyyy-MM-dd to dd-MM-yyyy; missing from and to times
        // are each shown as " - ".
        val slotts = arrayOf(DateTimeUtils.convertDateFormat("yyyy-MM-dd", "dd-MM-yyyy", sdt, false) , sdtimestamp, edtimestamp)
        binding.mclLytUserDetails.dateTimeText.text = String.format("%s | %s - %s", *slotts)

        // Prefers the trimmed name on the order and falls back to the full name built from
        // patientItem.
        binding.mclLytUserDetails.nameText.text = order?.patientName?.trim() ?: PatientUtils.getFullName(patientItem)
        binding.mclLytUserDetails.relationText.text = patientItem?.getPatientRelGenAgeTypeInLine(true, order?.patientType)
        binding.mclLytUserDetails.genderText.text = String.format("%s | %s", patientItem?.getDOB(), PatientUtils.getPatientTypeLabel(order?.patientType))


        binding.lytAddressDetails.titleText.text = order?.address?.getFormattedAddress()
        // Runs only when the order carried at least one patient entry.
        patientItem?.let { PatientApplication.getInstance().removeTests(it.id) }



        binding?.btnBookAnotherTest?.setOnClickListener(ClickDispatcher3(this, 3))
        binding?.ivClose?.setOnClickListener { activity?.finish() }
        binding?.tvSubOrder?.setOnClickListener(ClickHandler3(this, 3))
        binding?.tvAnotherOrder?.setOnClickListener { messageHandler("newOrder") }

        val extraAdultMembersList = arguments?.getParcelable<SlotParcel>("slotData")


        // -1 is the fallback when no city is stored, in which case no banner request is made and
        // the offers list stays empty.
        val cityID = SecurePreferences.getLogin().getInt(-1, "cityId")
        if(cityID!=-1){
            mBookingConfirmedViewModel.fetchPatientReports(cityId = cityID, page=bannerPage).observe(viewLifecycleOwner,
                FragmentResultObserver(this))
        }

        binding.rvOffers.apply {
            // Banners without a redirectUrl ignore clicks; others are passed to the host's
            // handleDeepLink, which assumes the host activity is a BaseActivity.
            bannerAdapter.onItemClick = { result ->
                result.redirectUrl?.let {
                    (activity as BaseActivity).handleDeepLink(it, screenTitle = result.name)
                }
            }
            adapter  = bannerAdapter
        }

    }

    override fun <T> showResult(result: Result2<T>) {
        if (result is Result2.Success<*>) {
            val data = result.responseData
            // A list result is treated as payment-method config only when its request code matches
            // the one used in onViewCreated; other lists are ignored.
            if(data is List<*>){
                if (result.requestCode == 4003) {
                    val paymentMethodData = data as List<ConfigEntity>
                    val info = paymentInfoList
                    if (info != null) {
                        val rvPaymentDetail = binding?.mclLytPaymentDetails?.rvPaymentDetails
                        if(rvPaymentDetail!=null){
                            val rv = rvPaymentDetail
                            // Combines the order's payment entries with the fetched config to
                            // build the rows shown in a two-column grid.
                            val paymentList = paymentMethodViewModel.buildPaymentDetails(info, paymentMethodData)
                            val adapter = PaymentDetailsAdapter().also {  it.paymentDetailsList = paymentList }
                            rv.layoutManager = GridLayoutManager(activity,2)
                            rv.adapter = adapter
                        }
                    }
                }
            }
            else{   when (data) {
                is HomeBannerResponse -> {
                    // Clears any loading footer before each banner response, whether or not its
                    // status is 200.
                    bannerAdapter.removeFooter()
                    if (data.status == 200) {
                        val rv: List<BannerItem> = data.data?.result?: emptyList()
                        if(bannerPage==1){
                            // On the first page previous items are dropped, so a repeated
                            // first-page response does not duplicate banners.
                            bannerAdapter.items.clear()
                        }
                        bannerAdapter.addAll(rv)

                        // When the page holds at least as many items as the response's size and is
                        // not empty, the list is shown, a placeholder is added and the next page
                        // number is prepared; otherwise the footer is removed.
                        if (rv.size >= (data.data?.size ?: 0) && rv.isNotEmpty()) {
                            binding?.rvOffers?.showViews()
                            // Add placeholder for pagination
                            bannerAdapter.addPlaceholder()
                            bannerPage++
                        }

                        else
                            bannerAdapter.removeFooter()
                    }
                }

            }}
        }
        else{
            if (result is Result2.Error) {
                // On a failed request the footer is removed so the offers list does not keep
                // showing a loader.
                bannerAdapter.removeFooter()
            }
        }
    }
}
