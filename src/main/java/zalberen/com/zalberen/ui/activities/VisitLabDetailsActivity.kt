/*
 * Shows one lab's details for a visit booking and routes the user onward to booking. onCreate
 * builds the view binding by hand from the inflated layout, reads the LabItem from the intent
 * extras, and fills the header, the image pager and a list of detail rows. The rows live in
 * LabListViewModel and are shown by its adapter. handleRedirect sends the user either to the cart
 * or to a family-member picker. handleApiResult reacts to an order-creation result by opening
 * BookATestActivity with the order and lab data, then closing this screen.
 */
package zalberen.com.zalberen.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.booktest.SelectFamilyMembersSheet
import databinding.LabVisitDetailsBinding
import app.databinding.ToolbarBinding2
import app.helpers.CommonUtils
import app.listeners.MultiClickListener
import app.listeners.PlayStoreClickListener
import base.BaseActivity
import app.listeners2.labDetailsCallback
import listeners2.LabIconCallback
import app.listeners2.MapNavigationClickListener
import app.listeners2.SendMailLambda
import app.network.Result2
import app.viewmodel.BookingViewModel
import app.viewmodel.LabListViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import app.ui.ImagePagerAdapter
import androidx.viewbinding.ViewBindings
import order.util.NotifyEvents
import org.json.JSONObject
import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.LabDetails
import zalberen.com.zalberen.network.response.lab.LabItem
import zalberen.com.zalberen.network.response.order.create.CreateOrderResponse

class VisitLabDetailsActivity : BaseActivity() {

    /**
     * Set once in onCreate from the extras. It stays null if the extra is missing, so every later
     * read goes through safe calls.
     */
    var labItem: LabItem? = null

    lateinit var binding: LabVisitDetailsBinding
    /**
     * Supplies both the detail-row list and the adapter that shows it; both outlive the activity
     * across configuration changes.
     */
    lateinit var viewModel: LabListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent and attached later through setContentView, so its
        // root layout params come from the layout itself.
        val view = layoutInflater.inflate(R.layout.activity_lab_visit_details, null, false)

        // Finds a required child of the inflated layout, failing with the missing id's resource name
        fun <V : View> requireChild(id: Int): V =
            ViewBindings.findChildViewById<V>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Views that are looked up but not kept are still required, so a layout missing any of
        // them fails here at startup rather than later.
        requireChild<AppBarLayout>(R.id.appbar)
        val btnBookNow = requireChild<AppCompatButton>(R.id.btnBookNow)
        requireChild<ConstraintLayout>(R.id.clytParent)
        requireChild<ConstraintLayout>(R.id.clytReviews)
        val dotIndicator = requireChild<TabLayout>(R.id.dotIndicator)
        requireChild<AppCompatImageView>(R.id.icLabHome)
        requireChild<LinearLayout>(R.id.labActions)
        val labImages = requireChild<ViewPager>(R.id.labImages)
        val rvLabDetails = requireChild<RecyclerView>(R.id.rvLabDetails)
        val toolLabVisitDetails = ToolbarBinding2.bind(requireChild<View>(R.id.toolLabVisitDetails))
        requireChild<CollapsingToolbarLayout>(R.id.toolbar)
        val tvLabAddress = requireChild<TextView>(R.id.tvLabAddress)
        val tvLabDetailsCall = requireChild<TextView>(R.id.tvLabDetailsCall)
        val tvLabDetailsDirections = requireChild<TextView>(R.id.tvLabDetailsDirections)
        requireChild<TextView>(R.id.tvLabDetailsPhotos)
        requireChild<TextView>(R.id.tvLabDetailsReview)
        val tvLabDistance = requireChild<TextView>(R.id.tvLabDistance)
        val tvLabName = requireChild<TextView>(R.id.tvLabName)
        val tvLabStatus = requireChild<TextView>(R.id.tvLabStatus)
        val tvLabVisitTime = requireChild<TextView>(R.id.tvLabVisitTime)
        val tvRating = requireChild<TextView>(R.id.tvRating)
        requireChild<TextView>(R.id.tvReviewsLabel)
        val tvReviewsValue = requireChild<TextView>(R.id.tvReviewsValue)
        requireChild<View>(R.id.view)

        // The cast throws if the layout's root is not a CoordinatorLayout.
        val root = view as CoordinatorLayout
        // The binding is assembled from the views found above, in the order its constructor takes
        // them, instead of using a generated bind call.
        binding = LabVisitDetailsBinding(
            root, btnBookNow, dotIndicator, labImages, rvLabDetails, toolLabVisitDetails,
            tvLabAddress, tvLabDetailsCall, tvLabDetailsDirections, tvLabDistance, tvLabName,
            tvLabStatus, tvLabVisitTime, tvRating, tvReviewsValue
        )

        setContentView(root)

        // The same "labItemDetails" key is used again when forwarding the item to the cart and to
        // BookATestActivity.
        labItem = intent?.extras?.getParcelable<LabItem>("labItemDetails")
        viewModel = ViewModelProvider(this).get(LabListViewModel::class.java)
        val bookingViewModel = ViewModelProvider(this).get(BookingViewModel::class.java)
        val toolbar = binding.toolLabVisitDetails.toolbar
        setupActionBar(toolbar, true, true, "")

        val toolbarTitle = getString(R.string.lab_visit)
        binding.toolLabVisitDetails.titleText.text = toolbarTitle
        invalidateOptionsMenu()
        // The button's listener comes from MultiClickListener with this activity and the number 2.
        binding.btnBookNow.setOnClickListener(MultiClickListener(this, 2))

        labItem?.let {
            val imagesList = mutableListOf<String>()
            // Image URLs are built only when a base URL exists. Each non-empty file name is
            // appended to it in a fixed order: reception 1, reception 2, front 1, front 2.
            if (!it.centreBaseImageUrl.isNullOrEmpty()) {
                if (!it.receptionImage1.isNullOrEmpty()) {
                    imagesList.add(it.centreBaseImageUrl + "" + it.receptionImage1)
                }
                if (!it.receptionImage2.isNullOrEmpty()) {
                    imagesList.add(it.centreBaseImageUrl + "" + it.receptionImage2)
                }
                if (!it.frontImage1.isNullOrEmpty()) {
                    imagesList.add(it.centreBaseImageUrl + "" + it.frontImage1)
                }
                if (!it.frontImage2.isNullOrEmpty()) {
                    imagesList.add(it.centreBaseImageUrl + "" + it.frontImage2)
                }
            }

            val listPagerAdapter = ImagePagerAdapter<String>()
            // pages becomes null, not an empty list, when no image name was present.
            listPagerAdapter.pages = imagesList.takeIf { !it.isNullOrEmpty() }
            binding.labImages.adapter = listPagerAdapter
            // Linking the TabLayout to the pager makes its tabs act as page dots.
            binding.dotIndicator.setupWithViewPager(binding.labImages)
            binding.tvLabName.text = it.centreName
            binding.tvLabAddress.text = it.centreAddress
            // A missing rating shows the literal text NA.
            binding.tvRating.text = it.rating ?: "NA"
            val todayTimings = it.currentDayTiming
            // For example, a distance of 2.5 yields "2.5" followed by the distanc_lab_postfix
            // string. A null distance yields an empty label.
            val distance = it.distance?.let { distance ->
                "$distance${getString(R.string.distanc_lab_postfix)}"
            } ?: ""
            // isOpen is destructured into two flags. Open takes precedence. Opening soon with the
            // lab not open leaves the status blank. Anything else shows closed.
            val (isOpen, isOpeningSoon) = it.isOpen
            if (isOpen) {
                binding.tvLabStatus.text = getString(R.string.open)
            } else if (isOpeningSoon) {
                binding.tvLabStatus.text = ""
            } else {
                binding.tvLabStatus.text = getString(R.string.closed)
            }
            // The day's timing text is shown after a leading dash, e.g. "- 9AM-6PM".
            binding.tvLabVisitTime.text = String.format("%s", "- $todayTimings")
            binding.tvLabDistance.text = distance
            binding.tvReviewsValue.text = it.reviewsCount?.toString()
        }

        val labDetailsList = viewModel.labList
        // The list is held by the ViewModel, which survives recreation of the activity, so it is
        // cleared first. Without this, each recreation would append a second copy of every row.
        labDetailsList.clear()
        labDetailsList.add(LabDetails(R.drawable.ic_labvisit_home, getString(R.string.centre_type), labItem?.centreType))
        // The radiology row is added only when the flag equals 1; a null labItem skips it.
        if (labItem?.isRadiology == 1) {
            labDetailsList.add(
                LabDetails(
                    R.drawable.ic_labdetails_test,
                    "Radiology",
                    labItem?.radiologyTests
                )
            )
        }
        labDetailsList.add(
            LabDetails(
                R.drawable.ic_labdetails_test,
                "Pathology",
                labItem?.pathologyTests
            )
        )
        labDetailsList.add(
            LabDetails(
                R.drawable.ic_labvisit_home,
                "Facility",
                labItem?.facilitiesString
            )
        )
        labDetailsList.add(
            LabDetails(
                R.drawable.ic_labdetails_email,
                getString(R.string.payment_methods),
                labItem?.paymentMode
            )
        )
        // The website, phone and email rows pass the lab's value as the second argument and a
        // string resource as the third, followed by a number: 25, 24 and 23 respectively.
        labDetailsList.add(
            LabDetails(
                R.drawable.ic_labdetails_globe,
                labItem?.website,
                getString(R.string.visit_our_website),
                25
            )
        )
        labDetailsList.add(
            LabDetails(
                R.drawable.ic_labdetails_phone,
                labItem?.phoneNumber,
                getString(R.string.contact_center),
                24
            )
        )
        labDetailsList.add(
            LabDetails(
                R.drawable.ic_labdetails_email,
                labItem?.centreEmail,
                getString(R.string.mail_us_info),
                23
            )
        )

        // The adapter also lives in the ViewModel. It is pointed at the rebuilt list and refreshed
        // before being attached to the RecyclerView below.
        val labListAdapter = viewModel.itemsLazy
        labListAdapter.mLabDetailsList = viewModel.labList
        labListAdapter.notifyDataSetChanged()

        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        CommonUtils.addDividerDecoration(binding.rvLabDetails)
        binding.rvLabDetails.layoutManager = layoutManager
        // Each row callback receives this activity.
        labListAdapter.onDescriptionSelected = labDetailsCallback(this)
        labListAdapter.onNameSelected = SendMailLambda(this)
        labListAdapter.onIconSelected = LabIconCallback(this)

        binding.rvLabDetails.adapter = labListAdapter
        val latitude = labItem?.latitude
        val longitude = labItem?.longitude
        // The coordinates may be null when labItem or its fields are missing; they are passed
        // through unchanged.
        binding.tvLabDetailsDirections.setOnClickListener(MapNavigationClickListener(latitude, longitude, this))
        binding.tvLabDetailsCall.setOnClickListener(PlayStoreClickListener(this, 1))

        // An analytics event naming this screen is sent on every onCreate, including after
        // recreation.
        val analyticsvalues = JSONObject()
        analyticsvalues.put("screen", "VisitLabDetailsActivity")
        NotifyEvents.sendNotify(analyticsvalues)
    }

    /**
     * With redirectToCart true in the extras, the lab and order keys are written into the extras
     * bundle, which then opens CartActivity with request code 12. Otherwise
     * SelectFamilyMembersSheet opens with the extras as its arguments. If there are no extras,
     * cartExtras is null.
     */
    fun handleRedirect() {
        if (intent.extras?.getBoolean("redirectToCart") == true) {
            val cartExtras = intent.extras?.also {
                it.putString("screenFlow", "newOrder")
                it.putString("newOrderType", "labVisit")
                it.putString("labCode", labItem?.labCode)
                it.putString("wareHouseCode", labItem?.warehouseCode)
                it.putParcelable("labItemDetails", labItem)
            }
            startActivityWithAnim(CartActivity::class.java, cartExtras, requestCode = 12)
        } else {
            var selectFamilySheet = SelectFamilyMembersSheet()
            selectFamilySheet.arguments = intent.extras
            selectFamilySheet.show(
                supportFragmentManager,
                SelectFamilyMembersSheet::class.java.simpleName
            )
        }
    }

    /**
     * Loading shows the progress message. Success and Error both dismiss it after 250 ms. Among
     * successful results, only a CreateOrderResponse is acted on; any other response type just
     * dismisses the progress.
     */
    override fun <T> handleApiResult(result: Result2<T>) {
        if (result is Result2.Loading<T>) {
            showLoadingMessage()
        } else if (result is Result2.Success<T>) {
            dismissProgressAfter(250L)
            val responseData = result.responseData
            if (responseData is CreateOrderResponse) {
                // The base handler runs for every CreateOrderResponse, but navigation happens only
                // when its status is 200. Other statuses leave the user on this screen.
                super.handleApiResult(result)
                if (responseData.status == 200) {
                    // When the intent has no extras, no order data is added and BookATestActivity
                    // starts with a null bundle.
                    var bundle = intent.extras
                    if (bundle != null) {
                        bundle.putString("order_id", responseData.data?.id)
                        bundle.putParcelable(
                            "createOrderResponse",
                            responseData.data
                        )
                        bundle.putString("screenFlow", "newOrder")
                        bundle.putString(
                            "newOrderType",
                            "labVisit"
                        )
                        bundle.putParcelable("labItemDetails", labItem)
                        bundle.putString("labCode", labItem?.labCode)
                        bundle.putString("wareHouseCode", labItem?.warehouseCode)
                    }
                    startActivityWithAnim(BookATestActivity::class.java, bundle)
                    // This screen is finished so that going back from booking does not return to
                    // it.
                    finish()
                }
            }
        } else if (result is Result2.Error<*>) {
            // Errors go to the base handler before the progress is dismissed.
            super.handleApiResult(result)
            dismissProgressAfter(250L)
        }
    }

}
