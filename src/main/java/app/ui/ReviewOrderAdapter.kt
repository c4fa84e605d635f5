/*
 * Renders each review-order section from a ReviewOrderItem subtype in one shared row layout,
 * RowReviewOrderBinding. onBindViewHolder hands the item to ReviewViewHolder.bind, which first
 * resets the row through show and then fills in only the views that subtype uses, or collapses the
 * row through hideRow. Most user actions leave the adapter through the callback properties, while
 * typed instructions are written straight into the bound item. The flags and the collectionType
 * and features values are read only at bind time, so after changing one the host has to rebind the
 * affected rows for it to take effect.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RowReviewOrderBinding
import app.databinding.RowTestInfoBinding
import app.helpers.hide
import app.helpers.showView
import app.helpers.visibleIf
import app.upload.DocumentUploadAdapter
import java.util.Locale
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.ReviewOrderItem
import zalberen.com.zalberen.network.response.features.FeaturesItem

/**
 * The sections of the review-order screen, one row per ReviewOrderItem. Binding a row stores its
 * position in the item's order, so callers redraw a section with notifyItemChanged(item.order).
 * readOnly hides every edit action; freeOrder (credit customers) hides prices and the bill.
 */
class ReviewOrderAdapter : ListAdapter<ReviewOrderItem, ReviewOrderAdapter.ReviewViewHolder>(DIFF_CALLBACK) {
    /**
     * Both flags are read only while binding; rows already on screen keep their old look until
     * they are rebound, for example with notifyItemChanged(item.order).
     */
    var readOnly = false
    var freeOrder = false
    /** The screen flow; "trackOrder" and "orderModify" review a placed order, whose tests are cancelled, not removed. */
    var isChildOrder: String? = null
    /** "homeCol" or "labVisit"; only a home collection bills a collection charge. */
    var collectionType: String? = null
    /** The app features; an enabled "LMS" feature shows the wallet points the order earns. */
    var features: List<FeaturesItem>? = null

    /**
     * Every callback defaults to a no-op, so a tap before the host assigns one does nothing.
     * Action links take the callback's value when the row is bound, so assign these before
     * submitting a list; the test-row and parameter lambdas read the property at tap time.
     */
    var onHeaderClick: () -> Unit = {}
    var onEditParams: () -> Unit = {}
    var onActionSelected: () -> Unit = {}
    var onCentreSelected: () -> Unit = {}
    var onEditSlot: () -> Unit = {}
    var onAddMoreTests: () -> Unit = {}
    /**
     * The apply link passes an empty string, since that link only appears while no coupon code is
     * applied.
     */
    var onCodeApplied: (String) -> Unit = {}
    var onHealthCoach: (String) -> Unit = {}
    /**
     * Both receive the test's index within item.testList; which of the two fires depends on
     * whether the order is already placed.
     */
    var onTestSelected: (Int) -> Unit = {}
    var onRemoveTest: (Int) -> Unit = {}
    /**
     * Receives true when the test list has just been expanded and false when it has just been
     * collapsed.
     */
    var onToggleTest: (Boolean) -> Unit = {}
    /**
     * Forwards ParametersAdapter2's selection change unchanged, including that adapter itself.
     */
    var onClickParameter: (Int, Int, Int, ParametersAdapter2) -> Unit = { _, _, _, _ -> }

    /**
     * Made public so hosts can read a section back by its adapter position, such as item.order.
     */
    public override fun getItem(position: Int): ReviewOrderItem = super.getItem(position)

    /** The first item of the given type, or null when the list holds none. */
    fun <T : ReviewOrderItem> findFirstOfType(type: Class<T>): T? = currentList.filterIsInstance(type).firstOrNull()

    /**
     * Every section uses the same row layout; bind decides which of its views are visible.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ReviewViewHolder(RowReviewOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        val item = getItem(position)
        // Writing the position here keeps item.order in step after a resubmitted list moves a
        // section; a section that has not been bound since the move still holds its previous
        // position.
        item.order = position
        holder.bind(item)
    }

    inner class ReviewViewHolder(val binding: RowReviewOrderBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The SpecialInstruction this holder currently shows, or null when it shows another
         * section. The text watcher writes only into this item.
         */
        private var instruction: ReviewOrderItem.SpecialInstruction? = null
        /**
         * One parameters adapter per holder, created with the holder and reused on every bind that
         * shows parameters.
         */
        private val parametersAdapter = ParametersAdapter2().apply {
            onSelectionChanged = { min, max, position, adapter -> onClickParameter(min, max, position, adapter) }
        }

        init {
            // Set once; bind swaps the list's adapter between the parameters adapter, the document
            // adapter and none.
            binding.listView.layoutManager = LinearLayoutManager(binding.root.context)
            // Typed instructions go straight into the bound item, which the order update reads.
            binding.inputText.doAfterTextChanged { instruction?.instruction = it?.toString() }
        }

        /** Shows the row with only its title, an optional detail and an optional action. */
        private fun show(title: String, detail: CharSequence?, action: String? = null, onAction: () -> Unit = {}) = binding.run {
            // Restores full height, undoing a hideRow that an earlier bind may have applied to
            // this recycled holder.
            root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            titleText.text = title
            // Only the tests section sets a title listener, so it is cleared for every other
            // section.
            titleText.setOnClickListener(null)
            detailText.text = detail
            detailText.visibleIf(!detail.isNullOrEmpty())
            actionText.text = action
            actionText.visibleIf(action != null && !readOnly)
            actionText.setOnClickListener { onAction() }
            inputText.hide()
            // Without this, the test rows inflated by an earlier bind would stay and new ones
            // would be added below them.
            itemsLayout.removeAllViews()
            itemsLayout.hide()
            // Detaching the adapter keeps a parameter or document list from showing under another
            // section after recycling.
            listView.adapter = null
            listView.hide()
        }

        /** A section with nothing to show takes no space. */
        private fun hideRow() {
            // Only the height changes. Views left from the previous bind stay as they were but are
            // not seen until show restores the height.
            binding.root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        }

        fun bind(item: ReviewOrderItem) {
            val context = binding.root.context
            val rupee = context.getString(R.string.rupee_sym)
            val change = context.getString(R.string.change)
            // Cleared first, so that the setText in the SpecialInstruction branch runs the watcher
            // while no item is held and does not echo the text back into the item or into a
            // previously bound one.
            instruction = null
            when (item) {
                is ReviewOrderItem.TestsData -> {
                    val tests = item.testList.orEmpty()
                    // The title gets the test count; for example, three tests pass 3 to
                    // review_tests_title. The action link calls onEditSlot.
                    show(context.getString(R.string.review_tests_title, tests.size), null, context.getString(R.string.review_add_more_tests), onEditSlot)
                    // The list starts expanded on every bind. Tapping the title flips it: visible
                    // becomes hidden and onToggleTest(false) fires, and the next tap reverses
                    // both.
                    binding.itemsLayout.showView()
                    binding.titleText.setOnClickListener {
                        val expand = !binding.itemsLayout.isVisible
                        binding.itemsLayout.visibleIf(expand)
                        onToggleTest(expand)
                    }
                    // Computed once per bind. Any other flow value, null included, treats the
                    // order as not yet placed.
                    val placedOrder = isChildOrder == "trackOrder" || isChildOrder == "orderModify"
                    tests.forEachIndexed { index, test ->
                        RowTestInfoBinding.inflate(LayoutInflater.from(context), binding.itemsLayout, true).apply {
                            nameText.text = test.name
                            priceText.visibleIf(!freeOrder)
                            // Two decimals in the default locale, and a missing price shows as
                            // 0.00; for example, a unitPrice of 450.5 prints the rupee string
                            // followed by 450.50.
                            priceText.text = String.format(Locale.getDefault(), "%s %.2f", rupee, test.unitPrice ?: 0f)
                            // A null or zero discount hides the discount line; only a positive
                            // amount shows it.
                            discountText.visibleIf(!freeOrder && (test.discountAmount ?: 0f) > 0f)
                            discountText.text = String.format(Locale.getDefault(), "- %s %.2f", rupee, test.discountAmount ?: 0f)
                            deleteIcon.visibleIf(!readOnly)
                            // index is captured per row, so each delete icon reports its own
                            // test's position.
                            deleteIcon.setOnClickListener { if (placedOrder) onRemoveTest(index) else onTestSelected(index) }
                            // A wellness test opens its report sheet; another test opens its sample report, if any.
                            val report = test.refGuideNew?.firstOrNull()?.report
                            nameText.setOnClickListener {
                                if (test.isWellnessTest == true) onAddMoreTests() else if (!report.isNullOrEmpty()) onHealthCoach(report)
                            }
                        }
                    }
                }
                is ReviewOrderItem.CouponData -> {
                    val code = item.couponInfo?.code
                    if (code.isNullOrEmpty()) {
                        // Without a code, the row offers only the apply link and no detail line.
                        show(context.getString(R.string.review_coupon_title), null, context.getString(R.string.review_apply_coupon)) { onCodeApplied("") }
                    } else {
                        // The detail line gets the code, the rupee string and discountedAmount,
                        // with 0 used when the amount is missing.
                        show(context.getString(R.string.review_coupon_title),
                            context.getString(R.string.review_coupon_applied, code, rupee, item.couponInfo?.discountedAmount ?: 0f),
                            context.getString(R.string.remove), onEditParams)
                    }
                }
                is ReviewOrderItem.PatientDetails -> show(context.getString(R.string.review_patient_title),
                    item.patient?.let { context.getString(R.string.review_patient_detail, it.name ?: "${it.firstName} ${it.lastName}", it.getAgeInYears()) },
                    context.getString(R.string.review_edit), onHeaderClick)
                is ReviewOrderItem.CentreDetails -> show(context.getString(R.string.review_centre_title),
                    listOfNotNull(item.labItem?.centreName, item.labItem?.labAddress).joinToString("\n"), change, onCentreSelected)
                is ReviewOrderItem.HomeCollectionAddress -> show(context.getString(R.string.review_address_title),
                    item.address?.address?.getFormattedAddress(), change, onCentreSelected)
                is ReviewOrderItem.ScheduleSlot -> show(context.getString(R.string.review_slot_title),
                    item.scheduleSlot?.let { context.getString(R.string.review_slot_detail, it.selectedSlotStr ?: it.slotDate, it.fromTime, it.toTime) },
                    change, onActionSelected)
                is ReviewOrderItem.BillDetails -> if (freeOrder) hideRow() else item.billDetails.run {
                    // A null feature list or a missing or disabled LMS entry all give false.
                    val lms = features?.find { it.featureName == "LMS" }?.isEnabled == true
                    // A lab visit passes 0 as the collection charge even when homeCollectionCharge
                    // holds a value.
                    val charge = if (collectionType == "homeCol") homeCollectionCharge else 0f
                    show(context.getString(R.string.review_bill_title),
                        context.getString(R.string.review_bill_lines, rupee, amount, patientTypeDiscount, couponDiscount, charge, totalPaidAmount, totalPayableAmountAfterDiscount) +
                            if (lms && walletEarnPoints > 0f) "\n" + context.getString(R.string.review_wallet_points, walletEarnPoints) else "")
                }
                is ReviewOrderItem.OtherParameterDetails -> {
                    val data = item.otherParamsData
                    // A section with no data or an empty parameter list collapses.
                    if (data == null || data.parametersList.isEmpty()) hideRow() else {
                        show(context.getString(R.string.review_other_params), null)
                        parametersAdapter.parameters = data.parametersList
                        parametersAdapter.testInfos = data.testList
                        binding.listView.adapter = parametersAdapter
                        binding.listView.showView()
                        // Needed because parameters and testInfos are plain assignments that the
                        // adapter is not told about.
                        parametersAdapter.notifyDataSetChanged()
                    }
                }
                is ReviewOrderItem.UploadDocumentDetails -> {
                    val data = item.uploadDocumentData
                    val activity = data?.activity
                    val listener = data?.listener
                    // The activity, the listener and a non-empty document list are all required;
                    // if any one is missing, the row collapses.
                    if (activity == null || listener == null || data.documentList.isNullOrEmpty()) hideRow() else {
                        show(context.getString(R.string.review_documents), null)
                        // One upload adapter per order keeps the files picked so far across rebinds.
                        val documents = data.adapter ?: DocumentUploadAdapter(activity, listener).also { data.adapter = it }
                        // The order id and document list are reassigned on every bind, so a reused
                        // adapter picks up changes made to the item.
                        documents.orderId = data.mOrderId
                        documents.documents = data.documentList
                        binding.listView.adapter = documents
                        binding.listView.showView()
                        documents.notifyDataSetChanged()
                    }
                }
                is ReviewOrderItem.SpecialInstruction -> {
                    show(context.getString(R.string.review_instruction_title), null)
                    binding.inputText.showView()
                    // In read-only mode the instruction stays visible but cannot be edited.
                    binding.inputText.isEnabled = !readOnly
                    binding.inputText.setText(item.instruction)
                    // Set only after setText, so the text loaded from the item does not pass back
                    // through the watcher.
                    instruction = item
                }
                is ReviewOrderItem.AddOns -> show(context.getString(R.string.add_ons_title), null)
            }
        }
    }

    companion object {
        /**
         * One section per item type. Items are edited in place, so contents never count as the
         * same and every submitted list redraws its rows.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ReviewOrderItem>() {
            // Items match by class alone, so two items of the same subtype in one list are treated
            // as the same section.
            override fun areItemsTheSame(oldItem: ReviewOrderItem, newItem: ReviewOrderItem) = oldItem.javaClass == newItem.javaClass
            // Because contents never match, every matched row is rebound on each submitList, which
            // also refreshes its item.order.
            override fun areContentsTheSame(oldItem: ReviewOrderItem, newItem: ReviewOrderItem) = false
        }
    }
}
