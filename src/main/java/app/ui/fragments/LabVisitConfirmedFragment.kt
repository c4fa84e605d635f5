/*
 * Shows the confirmation screen after a lab visit is booked. It inflates the layout, checks that
 * every required child view exists and builds the screen binding, then fills it from the order
 * summary and queue token passed in the arguments. Two activity-scoped view models supply data.
 * Their results, including the payment-method config fetch (request code 4003) and the paged
 * banner fetch, come back through FragmentResultObserver into showResult. onCreateView must run
 * before binding is read, and navigateToHowToApproach passes on the selectedId set at the end of
 * onViewCreated.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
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
import app.listeners.MultiClickListener
import app.listeners.NavigationClickListener
import app.listeners.PlayStoreClickListener
import app.listeners.RatingClickListener
import app.listeners.SurveyClickListener
import base.BaseActivity
import app.helpers.DateTimeUtils
import app.helpers.PatientUtils
import app.helpers.SecurePreferences
import app.helpers.showLongToast
import app.helpers.showView
import app.network.Result2
import app.ui.BannerAdapter
import app.ui.PaymentDetailsAdapter
import app.viewmodel.LabVisitConfirmedViewModel
import app.viewmodel.PaymentsViewModel
import app.databinding.DetailsScreenBinding
import app.databinding.PatientCardBinding
import app.databinding.PaymentDetailsBinding
import app.databinding.TabHolder
import zalberen.com.zalberen.PatientApplication
import zalberen.com.zalberen.R
import zalberen.com.zalberen.database.ConfigEntity
import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.request.order.update.UpdateOrderRequest
import zalberen.com.zalberen.network.response.banner.HomeBannerResponse
import zalberen.com.zalberen.network.response.order.summary.OrderSummaryResponse
import zalberen.com.zalberen.network.response.order.summary.PaymentInfoItem
import zalberen.com.zalberen.network.response.order.update.UpdateOrderResponse
import zalberen.com.zalberen.ui.activities.HowToApproachActivity

class LabVisitConfirmedFragment : BaseFragment() {

    private var _binding: DetailsScreenBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    val binding get() = _binding!!

    /**
     * Set in onViewCreated only when the summary's paymentInfo is non-empty; while it stays null,
     * showResult drops the 4003 result.
     */
    private var paymentInfoList: List<PaymentInfoItem?>? = null

    /**
     * Assigned in onViewCreated; navigateToHowToApproach reads it, so calling that earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mLabVisitConfirmedViewModel: LabVisitConfirmedViewModel

    /**
     * Resolved on first use and then cached, so the host must be a BaseActivity at that moment or
     * the cast throws ClassCastException.
     */
    private val activityLazy by lazy {
        activity as BaseActivity
    }

    /**
     * Picks a branch first by result state and then by the runtime type of the response, so one
     * observer serves every request this fragment makes.
     */
    override fun <T> showResult(async: Result2<T>) {
        when (async) {
            is Result2.Loading<*> -> {
                // Show a simple loading view
                if (async.data != 1202) {
                    BaseActivity.showLoadingMessage(activityLazy)
                }
            }

            is Result2.Success<*> -> {
                val result = async.responseData
                when (result) {
                    is List<*> -> {
                        // Only request code 4003, the code given to fetchTestDetails in
                        // onViewCreated, is handled; lists from other requests are ignored.
                        when (async.requestCode) {
                            4003 -> {
                                paymentInfoList?.let { list: List<PaymentInfoItem?> ->
                                    binding.summaryCard.rvPaymentDetails?.let { view: RecyclerView ->
                                        view.layoutManager = GridLayoutManager(activity, 2)
                                        view.adapter = PaymentDetailsAdapter().apply {
                                            // The cast to List<ConfigEntity> is unchecked, so the
                                            // element type is not verified here; the grid has two
                                            // columns.
                                            paymentDetailsList = paymentMethodViewModel.buildPaymentDetails(list,
                                                result as List<ConfigEntity>)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    is UpdateOrderResponse -> {
                        // Dismisses the progress for the update; the toast appears only on status
                        // 200, and other statuses close silently.
                        BaseActivity.dismissProgressQuick(activityLazy)
                        if (result.status == 200) {
                            showLongToast(getString(R.string.order_updated_success))
                        }
                    }

                    is HomeBannerResponse -> {
                        // Removes the placeholder footer added after the previous page before new
                        // items arrive.
                        bannerAdapter.removeFooter()
                        if (result.status == 200) {
                            val banners = result.data?.result ?: listOf()
                            // Page 1 replaces the existing items; later pages append.
                            if (pageNumber == 1) {
                                bannerAdapter.items.clear()
                            }
                            bannerAdapter.addAll(banners)
                            // Assumes another page exists when this page came back at least as
                            // full as data.size, where a null size counts as 0. Example: size 10
                            // with 10 banners shows the list, adds a placeholder and moves
                            // pageNumber from 1 to 2; 6 banners, or none, leave the footer removed
                            // and pageNumber unchanged.
                            if (banners.size >= (result.data?.size ?: 0) && banners.isNotEmpty()) {
                                binding.list?.showView()
                                bannerAdapter.addPlaceholder()
                                pageNumber++
                            } else {
                                bannerAdapter.removeFooter()
                            }
                        }
                    }
                }
            }

            is Result2.Error -> {
                //Dismiss loading
                BaseActivity.dismissProgressQuick(activityLazy)
                // The base class handles the error after the progress is dismissed.
                super.showResult(async)
            }

            else -> {}
        }
    }

    /**
     * Lives as long as the fragment instance rather than its view, so items and pageNumber survive
     * a new view.
     */
    private val bannerAdapter: BannerAdapter = BannerAdapter()

    /**
     * Defaults to a handler that ignores the message.
     */
    var messageHandler: (message: String) -> Unit = { _ -> }
    /**
     * Next banner page; starts at 1 and advances only in the HomeBannerResponse branch.
     */
    private var pageNumber: Int = 1

    /**
     * Writes into the fragment's own arguments bundle, so the keys remain there afterwards, then
     * starts HowToApproachActivity with it. orderPaidCoc carries selectedId (1 to 4), or -1 when
     * that is null. With no arguments, nothing is written and null is passed.
     */
    fun navigateToHowToApproach() {
        val args = arguments
        val activity = activity as BaseActivity
        args?.run {
            putString("order_id", null)
            putInt("orderPaidCoc", mLabVisitConfirmedViewModel.selectedId ?: -1)
        }
        activity.startActivityWithAnim(HowToApproachActivity::class.java, args)
    }

    private lateinit var paymentMethodViewModel: PaymentsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to the container; the returned root is attached by the
        // fragment system.
        val rootView = inflater.inflate(R.layout.layout_lab_visit_confirmed_fragment, container,
            false)

        // Every bound child view is required
        fun missingView(parent: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        val btnBookAnotherTest = ViewBindings.findChildViewById<AppCompatButton>(rootView, R.id.btnBookAnotherTest)
            ?: missingView(rootView, R.id.btnBookAnotherTest)
        val ivBookingConfirmed = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.ivBookingConfirmed)
            ?: missingView(rootView, R.id.ivBookingConfirmed)
        val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.ivClose)
            ?: missingView(rootView, R.id.ivClose)
        // llOrder, scrollView, tvAlert, tvOrderDetailsTitle, tvOrderMsg and
        // tvPleaseProvideTheOrderId are looked up only so that a missing view fails here; they are
        // not passed to DetailsScreenBinding.
        val llOrder = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.llOrder)
            ?: missingView(rootView, R.id.llOrder)
        val lytLabDetails = ViewBindings.findChildViewById<View>(rootView, R.id.lytLabDetails)
            ?: missingView(rootView, R.id.lytLabDetails)
        // tv12, tv142 and tvLabel are only checked for presence; TabHolder receives the root,
        // address and phone views, and the root must be a CardView or the cast throws.
        val lytLabDetailsBinding = run {
            ViewBindings.findChildViewById<TextView>(lytLabDetails, R.id.tv12)
                ?: missingView(lytLabDetails, R.id.tv12)
            ViewBindings.findChildViewById<TextView>(lytLabDetails, R.id.tv142)
                ?: missingView(lytLabDetails, R.id.tv142)
            val tvLabAddress = ViewBindings.findChildViewById<AppCompatTextView>(lytLabDetails, R.id.tvLabAddress)
                ?: missingView(lytLabDetails, R.id.tvLabAddress)
            val tvLabPhoneNumber = ViewBindings.findChildViewById<AppCompatTextView>(lytLabDetails, R.id.tvLabPhoneNumber)
                ?: missingView(lytLabDetails, R.id.tvLabPhoneNumber)
            ViewBindings.findChildViewById<AppCompatTextView>(lytLabDetails, R.id.tvLabel)
                ?: missingView(lytLabDetails, R.id.tvLabel)
            val root = lytLabDetails as CardView
            TabHolder(root, tvLabAddress, tvLabPhoneNumber)
        }
        val lytPaymentDetails = ViewBindings.findChildViewById<View>(rootView, R.id.lytPaymentDetails)
            ?: missingView(rootView, R.id.lytPaymentDetails)
        val lytPaymentDetailsBinding = run {
            // Included layouts are bound through their own bind methods rather than individual
            // lookups here.
            PaymentDetailsBinding.bind(lytPaymentDetails)
        }
        val lytUserDetails = ViewBindings.findChildViewById<View>(rootView, R.id.lytUserDetails)
            ?: missingView(rootView, R.id.lytUserDetails)
        val lytUserDetailsBinding = run {
            PatientCardBinding.bind(lytUserDetails)
        }
        val rvOffers = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rvOffers)
            ?: missingView(rootView, R.id.rvOffers)
        val scrollView = ViewBindings.findChildViewById<ScrollView>(rootView, R.id.scrollView)
            ?: missingView(rootView, R.id.scrollView)
        val tvAlert = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvAlert)
            ?: missingView(rootView, R.id.tvAlert)
        val tvAnotherOrder = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvAnotherOrder)
            ?: missingView(rootView, R.id.tvAnotherOrder)
        val tvOrderDetailsTitle = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvOrderDetailsTitle)
            ?: missingView(rootView, R.id.tvOrderDetailsTitle)
        val tvOrderId = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvOrderId)
            ?: missingView(rootView, R.id.tvOrderId)
        val tvOrderMsg = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvOrderMsg)
            ?: missingView(rootView, R.id.tvOrderMsg)
        val tvPleaseProvideTheOrderId = ViewBindings.findChildViewById<AppCompatTextView>(rootView,
            R.id.tvPleaseProvideTheOrderId)
            ?: missingView(rootView, R.id.tvPleaseProvideTheOrderId)
        val tvShowInstructions = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvShowInstructions)
            ?: missingView(rootView, R.id.tvShowInstructions)
        val tvSubOrder = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvSubOrder)
            ?: missingView(rootView, R.id.tvSubOrder)
        val tvTokenNumber = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvTokenNumber)
            ?: missingView(rootView, R.id.tvTokenNumber)
        val tvTokenNumberLabel = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvTokenNumberLabel)
            ?: missingView(rootView, R.id.tvTokenNumberLabel)
        // The root must be a RelativeLayout; the arguments are positional, so their order must
        // match the DetailsScreenBinding constructor.
        _binding = DetailsScreenBinding(
            rootView as RelativeLayout,
            btnBookAnotherTest,
            ivBookingConfirmed,
            ivClose,
            lytLabDetailsBinding,
            lytPaymentDetailsBinding,
            lytUserDetailsBinding,
            rvOffers,
            tvAnotherOrder,
            tvOrderId,
            tvShowInstructions,
            tvSubOrder,
            tvTokenNumber,
            tvTokenNumberLabel)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both view models are scoped to the activity, so other fragments in the same activity
        // share their state, including selectedId.
        mLabVisitConfirmedViewModel = ViewModelProvider(requireActivity()).get(LabVisitConfirmedViewModel::class.java)
        paymentMethodViewModel = ViewModelProvider(requireActivity()).get(PaymentsViewModel::class.java)
        // The 4003 result relies on paymentInfoList, which is assigned further down in this
        // method.
        mLabVisitConfirmedViewModel.fetchTestDetails(4003,
            "payment_method")
            .observe(viewLifecycleOwner, FragmentResultObserver(this))
        // Each listener receives this fragment and the number it is built with; optional views are
        // wired only when present.
        binding.secondIcon.setOnClickListener(NavigationClickListener(this, 3))
        binding.dateText?.setOnClickListener(MultiClickListener(this, 4))
        binding.actionButton?.setOnClickListener(RatingClickListener(this, 3))
        binding.timeText?.setOnClickListener(PlayStoreClickListener(this, 2))
        binding.titleText?.setOnClickListener(NewOrderClickListener(this))
        val bookedOrderRequest = arguments?.getParcelable<UpdateOrderRequest>("bookedOrderRequest")
        val orderSummaryResponse = arguments?.getParcelable<OrderSummaryResponse>("orderSummary")
        // Only the first orderInfo and patientInfo entries are used; an empty or missing list
        // yields null, and the reads below use safe calls on it.
        val orderInfoItem = orderSummaryResponse?.data?.orderInfo?.takeIf { it.isNotEmpty() }?.first()
        val patientInfoItem = orderSummaryResponse?.data?.patientInfo?.takeIf { it.isNotEmpty() }?.first()
        // Only an exact true counts as a credit customer; null counts as false.
        val isCreditCustomer=orderInfoItem?.isCreditCustomer == true
        orderSummaryResponse?.data?.paymentInfo?.takeIf { it.isNotEmpty() }?.let { paymentInfoList = it }
        // Each test becomes a TestInfoItem with code, name, unit price and analytes copied; an
        // empty or missing list skips this block and leaves the adapter unchanged.
        orderSummaryResponse?.data?.orderTestInfo?.takeIf { it.isNotEmpty() }?.let { params ->
            val testInfoList = ArrayList<TestInfoItem>().apply {
                params.forEach { item ->
                    add(
                        TestInfoItem(
                            testCode = item.testCode,
                            name = item.name,
                            unitPrice = item.unitPrice,
                            parametersAnalyteList = item.parametersAnalyte
                        )
                    )
                }
            }
            // Two apply blocks on the same object set the display flags first and then the items,
            // with a refresh after each.
            mLabVisitConfirmedViewModel.repository.value.apply {
                discountMode = "discountHide"
                isCompact = orderInfoItem?.isCreditCustomer ?: false
                notifyDataSetChanged()
            }.apply {
                items = testInfoList
                notifyDataSetChanged()
            }
        }
        // String.format writes "null" when orderUniqueId is missing.
        binding.subtitleText?.text = String.format("%s", orderInfoItem?.orderUniqueId)
        // Credit customers see 0.00 whatever the order amount; others see amountAfterDiscount to
        // two decimals, e.g. 1234.5 shows as 1234.50 after the rupee symbol.
        when {
            isCreditCustomer -> {
                binding.summaryCard.tvTotalAmount?.text =
                    String.format("%s %.2f", getString(R.string.rupee_sym), 0.0f)
            }

            else -> {
                binding.summaryCard.tvTotalAmount?.text =
                    String.format("%s %.2f", getString(R.string.rupee_sym), orderInfoItem?.amountAfterDiscount)
            }
        }
        // A blank patientName still wins as an empty string; the full-name fallback applies only
        // when it is null.
        binding.detailCard.nameText?.text = orderInfoItem?.patientName?.trim()
            ?: PatientUtils.getFullName(patientInfoItem)
        binding.detailCard.relationText?.text = patientInfoItem?.getPatientRelGenAgeTypeInLine(true,
            orderInfoItem?.patientType)
        binding.detailCard.genderText?.text = String.format("%s | %s", patientInfoItem?.dob,
            PatientUtils.getPatientTypeLabel(orderInfoItem?.patientType))
        val tokenNumber = arguments?.getString("qmsToken")?.trim()
        binding.statusText?.text = tokenNumber
        // The slot date is converted from yyyy-MM-dd to dd-MM-yyyy, and missing times fall back to
        // " - ".
        binding.detailCard.dateTimeText?.text = String.format("%s | %s - %s",
            DateTimeUtils.convertDateFormat("yyyy-MM-dd", "dd-MM-yyyy",
                orderInfoItem?.slotInfo?.slotDate ?: "", false),
            orderInfoItem?.slotInfo?.fromTime ?: " - ", orderInfoItem?.slotInfo?.toTime ?: " - ")
        binding.filterState.labAddressText?.text = orderInfoItem?.labItem?.labAddress
        binding.filterState.labPhoneText?.text = orderInfoItem?.labItem?.centreContact
        patientInfoItem?.let {
            // Calls removeTests with this patient's id once the screen has been filled.
            PatientApplication.getInstance().removeTests(it.id)
        }
        // The phone view becomes clickable only when it holds non-blank text.
        binding.filterState.labPhoneText?.takeIf { view -> !view.text.isNullOrEmpty() && view.text.toString().trim().isNotEmpty() }?.let {
            it.setOnClickListener(SurveyClickListener(this@LabVisitConfirmedFragment, 3))
        }
        // A non-blank token shows amountText and statusText; otherwise firstIcon is shown.
        binding.statusText?.takeIf { view -> !view.text.isNullOrEmpty() && view.text.trim().isNotEmpty() }?.let {
            binding.amountText?.showView()
            binding.statusText?.showView()
        } ?: run {
            binding.firstIcon?.showView()
        }
        // Outstanding amount is amountAfterDiscount minus paidAmount, with null paid counting as
        // 0, or 0 when there is no discounted amount.
        val remainingAmtVal =
            orderInfoItem?.amountAfterDiscount?.let { amountAfterDiscount ->
                amountAfterDiscount.minus(orderInfoItem.paidAmount ?: 0f)
            } ?: 0f
        val isEmptyQmsToken = tokenNumber.isNullOrEmpty()
        // Chooses first by payment state and then by whether a queue token exists. Example: 500
        // after discount with 499.5 paid leaves 0.5, below 1, giving 3 without a token or 1 with
        // one. 500 with 200 paid leaves 300, giving 4 or 2. Credit customers take 3 or 1 whatever
        // the amount.
        mLabVisitConfirmedViewModel.selectedId = when {
            isCreditCustomer ->{
                if (isEmptyQmsToken) 3 else 1
            }
            remainingAmtVal < 1F -> if (isEmptyQmsToken) 3 else 1
            else -> if (isEmptyQmsToken) 4 else 2
        }
        // The banner fetch runs only when a cityId is stored, since the default -1 means none; its
        // results go through showResult like the other requests.
        with(SecurePreferences.getInstance().getInt(-1, "cityId")) {
            if (this != -1) {
                mLabVisitConfirmedViewModel.fetchPatientReports(this, pageNumber)
                    .observe(viewLifecycleOwner, FragmentResultObserver(this@LabVisitConfirmedFragment))
            }
        }
        // The click handler is set on the adapter before the adapter is attached to the list.
        binding.list.apply {
            bannerAdapter.onItemClick = BannerClickHandler(this@LabVisitConfirmedFragment)
            adapter = bannerAdapter
        }
    }
}
