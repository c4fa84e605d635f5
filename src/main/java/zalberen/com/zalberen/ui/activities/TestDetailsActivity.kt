/*
 * Shows the details of one test and lets the user add it to the cart or book it. onCreate builds
 * the view binding by hand and reads the test from the intent extras. If the screen was opened by
 * a dynamic link, it fetches the test by its code instead. setupViews then fills the toolbar,
 * tabs, description, parameter list, price and FAQ from selectedTest and the shared
 * TestsViewModel. Network calls return LiveData observed through ViewModelObserverForwarder, whose
 * results come back into handleApiResult, which branches on the response type and on the request
 * codes in the companion object. pageNumber and the view model's cartTests carry the paged cart
 * load from one response to the next.
 */
package zalberen.com.zalberen.ui.activities

import app.ui.FaqAdapter
import addons.AddOnsController
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.listeners2.AddTestToCartCoroutine
import base.BaseActivity
import app.listeners2.ClickActionListener
import app.listeners2.ClickHandler
import app.listeners2.TestDetailsLoader
import app.listeners2.loadTestDetails
import app.listeners2.ViewModelObserverForwarder
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import databinding.FaqDetailsBinding
import app.databinding.TabsBinding2
import app.databinding.TestParamBinding
import app.databinding.ToolbarBinding2
import app.download.callback.DcpTestPresenter
import app.booktest.DoctorInformationFragment
import app.booktest.TestInfoFragment
import app.helpers.SecurePreferences
import app.helpers.TestCartRepository
import app.helpers.countSupplementaryAnalytes
import app.helpers.formatFloatNoDecimals
import app.helpers.setVisibleIf
import app.helpers.showLongToast
import app.helpers.showView
import kotlinx.coroutines.launch
import listeners.ActionClickListener
import listeners.DropDownClickListener
import app.network.Result2 as Result
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.DynamicLinkData
import zalberen.com.zalberen.database.ConfigEntity
import zalberen.com.zalberen.models.TestInfo
import zalberen.com.zalberen.network.response.addons.TestEligibilityAddOnsResponse
import zalberen.com.zalberen.network.response.cart.add.CartAddTestResponse
import zalberen.com.zalberen.network.response.cart.list.CartListResponse
import zalberen.com.zalberen.network.response.corporate.CorporateResponse
import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.patient.search.PatientSearchResponse
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.network.response.tests.TestListResponse
import zalberen.com.zalberen.ui.custom.NonScrollExpandableListView
import app.viewmodel.TestsViewModel

class TestDetailsActivity : BaseActivity() {

    /**
     * Assigned in onCreate before setupViews or any observer can run, so every other method may
     * read it without a null check.
     */
    lateinit var binding: TabsBinding2

    /**
     * Page of the cart list to request next. It starts at 1, moves up by one each time a full page
     * of 20 arrives, and is reset to 1 after a successful cart addition so the cart reloads from
     * the first page.
     */
    private var pageNumber = 1

    /**
     * Obtained through ViewModelProvider in onCreate, so its fields outlive a recreation of the
     * activity; setupViews checks several of them before overwriting.
     */
    lateinit var mTestDetailsViewModel: TestsViewModel

    /**
     * Comes from the "testDetails" extra, or from the first test in a DCP_TEST_LOAD response;
     * setupViews runs only once this is non-null.
     */
    var selectedTest: TestItem? = null

    /**
     * Created in setupViews and used by the CartAddTestResponse branch, so setupViews has to have
     * run before a cart-add response is handled.
     */
    lateinit var dcpHelper: DcpTestPresenter

    /**
     * Forwarded to the package comparison screen under "bookNow" when addToCart opens it.
     */
    var bookNow = false

    /**
     * Built on first use, which reads mTestDetailsViewModel; it must therefore not be touched
     * before onCreate assigns the view model. The first use here is in setupViews.
     */
    private val addOnsController: AddOnsController by lazy {
        val builder = AddOnsController.ActivityHolder()
        builder.setActivity(this)
        AddOnsController(builder.activity, mTestDetailsViewModel)
    }

    /**
     * Unregisters the countdown receiver before the base class tears the activity down.
     */
    override fun onDestroy() {
        unregisterCountDownReceiver()
        super.onDestroy()
    }

    /**
     * Inflates and binds the layout, then finds the test from the extras or from a dynamic link,
     * and starts the cart load and the detail load. The first two steps may both call setupViews.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.activity_offer_details, null, false)

        // Builds the same kind of error a generated view binding throws, naming the missing view
        // by its resource name.
        fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // Views are resolved in layout order; the first missing one aborts the screen
        val btnAddToCart = ViewBindings.findChildViewById<AppCompatButton>(rootView, R.id.btnAddToCart)
            ?: throw missingView(rootView, R.id.btnAddToCart)
        val btnBook = ViewBindings.findChildViewById<AppCompatButton>(rootView, R.id.btnBook)
            ?: throw missingView(rootView, R.id.btnBook)
        // Some lookups keep no result; they only make sure the layout contains these views before
        // binding goes on.
        ViewBindings.findChildViewById<Space>(rootView, R.id.detail_space)
            ?: throw missingView(rootView, R.id.detail_space)
        ViewBindings.findChildViewById<Guideline>(rootView, R.id.endGuideLIne)
            ?: throw missingView(rootView, R.id.endGuideLIne)
        val expLVTestParams =
            ViewBindings.findChildViewById<NonScrollExpandableListView>(rootView, R.id.expLVTestParams)
                ?: throw missingView(rootView, R.id.expLVTestParams)
        ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.fragmentContainer)
            ?: throw missingView(rootView, R.id.fragmentContainer)
        ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.llContainer)
            ?: throw missingView(rootView, R.id.llContainer)
        val llFaq = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.llFaq)
            ?: throw missingView(rootView, R.id.llFaq)
        ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.llTabContainer)
            ?: throw missingView(rootView, R.id.llTabContainer)
        val lytFaqDetails = ViewBindings.findChildViewById<View>(rootView, R.id.lytFaqDetails)
            ?: throw missingView(rootView, R.id.lytFaqDetails)
        val ivLeftIcon = ViewBindings.findChildViewById<AppCompatImageView>(lytFaqDetails, R.id.ivLeftIcon)
            ?: throw missingView(lytFaqDetails, R.id.ivLeftIcon)
        val ivRightIcon = ViewBindings.findChildViewById<AppCompatImageView>(lytFaqDetails, R.id.ivRightIcon)
            ?: throw missingView(lytFaqDetails, R.id.ivRightIcon)
        val rvFaqs = ViewBindings.findChildViewById<RecyclerView>(lytFaqDetails, R.id.rvFaqs)
            ?: throw missingView(lytFaqDetails, R.id.rvFaqs)
        val tvFaq = ViewBindings.findChildViewById<AppCompatTextView>(lytFaqDetails, R.id.tvFaq)
            ?: throw missingView(lytFaqDetails, R.id.tvFaq)
        // The FAQ block's binding is put together from the four child views just found, with the
        // included layout as its root.
        val faqDetailsBinding =
            FaqDetailsBinding(lytFaqDetails as ConstraintLayout, ivLeftIcon, ivRightIcon, rvFaqs, tvFaq)
        val lytPackageDetails = ViewBindings.findChildViewById<View>(rootView, R.id.lytPackageDetails)
            ?: throw missingView(rootView, R.id.lytPackageDetails)
        // The package details and test description blocks share one included layout, so both are
        // bound with TestParamBinding.
        val packageDetailsBinding = TestParamBinding.bind(lytPackageDetails)
        val lytTestDescription = ViewBindings.findChildViewById<View>(rootView, R.id.lytTestDescription)
            ?: throw missingView(rootView, R.id.lytTestDescription)
        val testDescriptionBinding = TestParamBinding.bind(lytTestDescription)
        ViewBindings.findChildViewById<Guideline>(rootView, R.id.startGuideLine)
            ?: throw missingView(rootView, R.id.startGuideLine)
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(rootView, R.id.tabLayout)
            ?: throw missingView(rootView, R.id.tabLayout)
        val toolBarOfferDetails = ViewBindings.findChildViewById<View>(rootView, R.id.toolBarOfferDetails)
            ?: throw missingView(rootView, R.id.toolBarOfferDetails)
        val toolbarBinding = ToolbarBinding2.bind(toolBarOfferDetails)
        val tvPriceLabel = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvPriceLabel)
            ?: throw missingView(rootView, R.id.tvPriceLabel)
        val tvPriceValue = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tvPriceValue)
            ?: throw missingView(rootView, R.id.tvPriceValue)

        // The arguments follow the constructor's order; the views checked without keeping a result
        // are not part of it.
        binding = TabsBinding2(
            rootView as ConstraintLayout,
            btnAddToCart,
            btnBook,
            expLVTestParams,
            llFaq,
            faqDetailsBinding,
            packageDetailsBinding,
            testDescriptionBinding,
            tabLayout,
            toolbarBinding,
            tvPriceLabel,
            tvPriceValue
        )
        // The content view is set only after every required view was found, so a broken layout
        // fails before anything is shown.
        setContentView(rootView)

        mTestDetailsViewModel = ViewModelProvider(this)[TestsViewModel::class.java]

        // Without a "testDetails" extra, setupViews is put off until a dynamic link lookup
        // supplies the test.
        selectedTest = intent.extras?.getParcelable("testDetails")
        if (selectedTest != null) {
            setupViews()
        }
        // A dynamic link can open this screen with only a test code to look up
        val receivedDynamicLink = intent.extras?.getParcelable<DynamicLinkData>("dynamicLinkData")
        // Only a link whose action is 2 and that carries a non-empty test code starts the lookup.
        if (receivedDynamicLink != null && receivedDynamicLink.action == 2) {
            val dcpCode = receivedDynamicLink.testCode
            if (!dcpCode.isNullOrEmpty()) {
                // The response returns as a TestListResponse under DCP_TEST_LOAD, and that branch
                // sets selectedTest and calls setupViews.
                fetchTestsByCodes(DCP_TEST_LOAD, arrayListOf(receivedDynamicLink.testCode!!))
                mTestDetailsViewModel.patient =
                    intent.extras?.getParcelable<PatientItem>("familyMember")
                // With no family member passed in, availability is loaded for the logged-in user,
                // but only when both the stored mobile number and the patient id are present.
                if (mTestDetailsViewModel.patient == null) {
                    val mobile = SecurePreferences.getLogin()?.getString("mobNum")
                    val id = SecurePreferences.getLogin()?.getString("patientId")
                    if (mobile != null && id != null) {
                        mTestDetailsViewModel.loadAvailability(mobile, id)
                            .observe(this, ViewModelObserverForwarder(this))
                    }
                }
            }
        }

        // The cart load runs on every open, whether or not a test was found; its pages arrive in
        // handleApiResult.
        loadCartTests()

        // loadTestDetails runs in a coroutine tied to this activity's lifecycle, so it is
        // cancelled when the activity is destroyed.
        lifecycleScope.launch { loadTestDetails() }
    }

    /**
     * Fills the whole screen from selectedTest. It can run more than once: from onCreate, after a
     * DCP lookup, and after a credit-customer corporate response. Each step therefore either
     * checks view model state before overwriting it, or removes old listeners and observers before
     * adding new ones.
     */
    fun setupViews() {

        // Setup Toolbar
        val toolBar = binding.toolBarOfferDetails.toolBar
        setupActionBar(
            toolBar as MaterialToolbar,
            true,
            true,
            selectedTest?.itemName.toString()
        )

        // A patient already set, by the dynamic link path or by an earlier call, is kept.
        if (mTestDetailsViewModel.patient == null)
            mTestDetailsViewModel.patient =
                intent.extras?.getParcelable<PatientItem>("familyMember")

        // A cart list already filled, for example by an ADD_ON_LOAD response, is not replaced by
        // the intent's copy.
        if (mTestDetailsViewModel.selectedTests.isEmpty()) {
            mTestDetailsViewModel.selectedTests =
                (intent.extras?.getParcelableArrayList<TestItem>("testInCart") ?: arrayListOf())
        }
        // isFetching is true only when screenFlow is exactly "orderModify".
        mTestDetailsViewModel.isFetching = intent.extras?.getString("screenFlow") == "orderModify"
        // Determine Credit Customer
        if (!mTestDetailsViewModel.isSelected) {
            // Once true, isSelected stays true on later calls. The extra is read only while it is
            // still false.
            mTestDetailsViewModel.isSelected =
                intent.extras?.getBoolean("isCreditCustomer", false) ?: false
        }

        // Test Info Setup
        val test = selectedTest
        // The four rows come only from the first refGuideNew entry. With no entries the list stays
        // empty, and testInfos is still replaced with that empty list.
        val antibodyList = ArrayList<TestInfo>()
        val size = test?.refGuideNew?.size ?: 0
        if (size > 0) {
            val testGuide = test?.refGuideNew?.get(0)
            antibodyList.add(
                TestInfo(
                    R.drawable.ic_offerdetails_info,
                    "Pre-test Information",
                    testGuide?.pretestInfo
                )
            )
            antibodyList.add(
                TestInfo(
                    R.drawable.ic_offerdetails_testtype,
                    "Test Type",
                    testGuide?.itemName
                )
            )
            antibodyList.add(
                TestInfo(
                    R.drawable.ic_report_profile,
                    "Report Delivery",
                    testGuide?.report
                )
            )
            antibodyList.add(
                TestInfo(
                    R.drawable.ic_offerdetails_components,
                    "Components",
                    testGuide?.components
                )
            )
        }
        mTestDetailsViewModel.testInfos = antibodyList
        // Exactly one of the two lists is handed on. If countSupplementaryAnalytes gives 3,
        // supplementaryTests is set and hasTests is true. If it gives 0, parametersAnalytes is set
        // and hasTests is false.
        val componentCount = test?.supplementaryTests.countSupplementaryAnalytes()
        val supplementaryTestList = test?.supplementaryTests
        val parameterAnalytesList = test?.parametersAnalyte
        mTestDetailsViewModel.hasTests = componentCount > 0
        if (componentCount > 0)
            mTestDetailsViewModel.supplementaryTests = supplementaryTestList?.toMutableList()
        else
            mTestDetailsViewModel.parametersAnalytes = parameterAnalytesList
        mTestDetailsViewModel.selectedTest = selectedTest
        // Radiology Permission
        mTestDetailsViewModel.wellnessSelected = intent.extras?.getBoolean("allowRadiology", false) ?: false

        // Phlebotomist Types
        val orderItem = intent.extras?.getParcelable<OrderItem>("parentOrderItem")
        // Phlebotomist types come from the parent order passed in. They are null when no
        // "parentOrderItem" extra exists.
        mTestDetailsViewModel.phleboTypes = orderItem?.orderPhleboType
        val tabLayout = binding.tabLayout
        // The tab kept in the view model is reselected, so a recreated screen reopens on the same
        // tab; the default is the first tab.
        val testTabSelected = mTestDetailsViewModel.testTypeLiveData.value

        tabLayout.getTabAt(testTabSelected ?: 0)?.select()
        // Old listeners are dropped so repeated setupViews calls don't stack several listeners
        // writing the same value.
        binding.tabLayout.clearOnTabSelectedListeners()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab is stored as position 0.
                mTestDetailsViewModel.testTypeLiveData.value = (tab?.position ?: 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Observers from an earlier setupViews call are removed first, so each emitted fragment is
        // added only once.
        mTestDetailsViewModel.switchedTestType.removeObservers(this)
        mTestDetailsViewModel.switchedTestType.observe(this)
        { fragment ->
            when (fragment) {
                is TestInfoFragment -> {
                    // Callbacks are attached before the fragment is added to the container, so
                    // they are in place when it starts.
                    fragment.retryCallback = InfoRetryCallback(this)
                    fragment.setNextCallback = InfoNextCallback(this)
                }

                is DoctorInformationFragment -> {
                    fragment.retryCallback = DoctorRetryCallback(this)
                    fragment.setNextCallback = DoctorNextCallback(this)
                }
            }
            addFragmentWithId(fragment, R.id.fragmentContainer)
        }


        // Patient & DCP
        val patient = mTestDetailsViewModel.patient
        // Both a finished and a cancelled DCP addition move on to the cart, but only for
        // ADD_DCP_TEST; other request codes are ignored here.
        dcpHelper = DcpTestPresenter(this, patient).apply {
            onTestAdded = {
                if (it == ADD_DCP_TEST) proceedToCart()
            }

            onTestAddCancelled = {
                if (it == ADD_DCP_TEST) proceedToCart()
            }
        }

        // Test Description UI Setup

        val paramLabel = binding.lytTestDescription.paramLabel
        val paramValue = binding.lytTestDescription.paramValue
        val ivInfoIcon = binding.lytPackageDetails.dropDownIcon
        val ivOfferIcon = binding.lytPackageDetails.offerIcon
        val tvParamLabel = binding.lytPackageDetails.paramLabel
        val tvParamValue = binding.lytPackageDetails.paramValue

        // The description block is shown only when the first reference guide entry has a non-empty
        // description.
        val builder = binding.lytTestDescription.root
        builder.setVisibleIf(
            !selectedTest?.refGuideNew?.firstOrNull()?.testDescription.isNullOrEmpty()
        )
        paramLabel.text = getString(R.string.test_description)
        paramValue.text = selectedTest?.refGuideNew?.firstOrNull()?.testDescription

        ivInfoIcon.showView()
        ivOfferIcon.setImageResource(R.drawable.ic_message)
        tvParamLabel.text = getString(R.string.package_details)
        tvParamValue.text = getString(R.string.profile_component)
        // Tapping the package details row is handled by DropDownClickListener, which is given the
        // drop-down icon.
        binding.lytPackageDetails.root.setOnClickListener(DropDownClickListener(1, ivInfoIcon, this))
        // Adapter Setup
        val expandableListView = binding.expLVTestParams
        if (expandableListView != null) {
            // With the default group indicator removed, the list shows no built-in expand arrow.
            expandableListView.setGroupIndicator(null)
            // The adapter gets both lists, one of which was left unchanged above, and is refreshed
            // before it is attached.
            val adapter = mTestDetailsViewModel.testsRepository.value
            adapter.supplementaryTests = mTestDetailsViewModel.supplementaryTests
            adapter.parameterAnalytes = mTestDetailsViewModel.parametersAnalytes
            adapter.notifyDataSetChanged()
            // Tapping details in the list adds the test under CART_TEST_ADDITION, the same path as
            // the add button.
            adapter.onDetailsClick = {
                addToCart(CART_TEST_ADDITION)
            }
            expandableListView.setAdapter(adapter)
            expandableListView.setOnGroupExpandListener(object :
                ExpandableListView.OnGroupExpandListener {
                // Each setupViews call creates a new listener, so the remembered group starts
                // again at -1.
                private var lastExpandedGroup = -1

                // Keeps a single group expanded at a time
                override fun onGroupExpand(groupPosition: Int) {
                    // For example, expanding group 2 and then group 5 collapses 2 and remembers 5.
                    // Expanding 5 again leaves it as it is.
                    if (groupPosition != lastExpandedGroup) {
                        binding.expLVTestParams.collapseGroup(lastExpandedGroup)
                    }
                    lastExpandedGroup = groupPosition
                }
            })
        }

        // Button Actions
        binding.btnAddToCart?.setOnClickListener(ClickActionListener(this, 1))

        binding.btnBook.setOnClickListener(ClickHandler(this, 1))

        // Price, formatted without decimals; unparsable prices show as 0
        val price = selectedTest?.price
        // A price that fails to parse leaves priceValue at 0.0f, and a formatting failure leaves
        // the text "0". For example, "499.0" parses to 499.0f and is then shown through
        // formatFloatNoDecimals. A null price gives null, and the label is set to empty text.
        val formattedPrice = if (price != null) {
            var priceValue = 0.0f
            try {
                priceValue = price.toFloat()
            } catch (e: Exception) {
            }
            var priceText = "0"
            try {
                priceText = priceValue.formatFloatNoDecimals()
            } catch (e: Exception) {
            }
            priceText
        } else {
            null
        }
        // The rupee symbol and the number are joined by one space.
        binding.tvPriceValue.text =
            if (formattedPrice != null) String.format("%s %s", getString(R.string.rupee_sym), formattedPrice) else ""
        // Credit customers see neither the price nor its label.
        binding.tvPriceValue.setVisibleIf(!mTestDetailsViewModel.isSelected)
        binding.tvPriceLabel.setVisibleIf(!mTestDetailsViewModel.isSelected)
        // FAQ section
        mTestDetailsViewModel.selectedTest?.testFaq?.let { testFaq ->
            lifecycleScope.launchWhenCreated {
                // The list is cleared first so a repeated setupViews does not duplicate entries.
                // Answers are then added in the order about, when, why, each only if present.
                mTestDetailsViewModel.pendingSelections.clear()
                testFaq.aboutTest?.let {
                    // The question text comes from a stored config entry when one exists.
                    // Otherwise the fixed English wording below is used.
                    val configEntity = mTestDetailsViewModel.getFaqQuestionConfig("about_test")
                    if (configEntity is ConfigEntity) {
                        mTestDetailsViewModel.pendingSelections.add(
                            Pair(
                                configEntity.configLabel,
                                it
                            )
                        )
                    } else {
                        mTestDetailsViewModel.pendingSelections.add(
                            Pair(
                                "What is the test about ?",
                                it
                            )
                        )
                    }
                }
                testFaq.whenTest?.let {
                    val configEntity = mTestDetailsViewModel.getFaqQuestionConfig("when_test")
                    if (configEntity is ConfigEntity) {
                        mTestDetailsViewModel.pendingSelections.add(
                            Pair(
                                configEntity.configLabel,
                                it
                            )
                        )
                    } else {
                        mTestDetailsViewModel.pendingSelections.add(
                            Pair(
                                "When to get Tested ?",
                                it
                            )
                        )
                    }
                }
                testFaq.whyTest?.let {
                    val configEntity = mTestDetailsViewModel.getFaqQuestionConfig("why_test")
                    if (configEntity is ConfigEntity) {
                        mTestDetailsViewModel.pendingSelections.add(
                            Pair(
                                configEntity.configLabel,
                                it
                            )
                        )
                    } else {
                        mTestDetailsViewModel.pendingSelections.add(
                            Pair(
                                "Why get tested ?",
                                it
                            )
                        )
                    }
                }

                // The FAQ list is attached and its container shown only when at least one answer
                // exists.
                if (mTestDetailsViewModel.pendingSelections.isNotEmpty()) {
                    val buttonOrList = binding.lytFaqDetails.rvFaqs
                    val faqAdapter = FaqAdapter()
                    faqAdapter.setData(mTestDetailsViewModel.pendingSelections)
                    buttonOrList.adapter = faqAdapter
                    val container = binding.llFaq
                    if (container != null) container.showView()
                }
            }
        }
        // The whole FAQ block is tappable through ActionClickListener.
        binding.lytFaqDetails.root.setOnClickListener(ActionClickListener(this, 1))

        // When the add-ons controller reports everything loaded, the screen moves on to the cart.
        addOnsController.onAllLoaded = { proceedToCart() }
    }

    /**
     * Checks run in a fixed order: phlebotomist, then gender, then age, then super panel. The
     * first non-empty message is shown and stops the addition; the first three appear as a
     * snackbar and the last as an OK dialog. A test already in the cart only produces a toast.
     */
    fun addToCart(requestCount: Int) {

        // Checks if there's already an item in the cart matching this test's ID.
        if (isNotInCart()) {

            // Nothing happens when no test has been loaded yet.
            val test = selectedTest ?: return

            val phleboMessage = mTestDetailsViewModel.validatePhleboWithDefault(testItem = test)
            if (phleboMessage.isEmpty()) {
                val genderMessage = mTestDetailsViewModel.getGenderValidationMessage(test)
                if (genderMessage.isEmpty()) {
                    val ageMessage = mTestDetailsViewModel.getAgeValidationMessage(test)
                    if (ageMessage.isEmpty()) {
                        val errorMessage =
                            mTestDetailsViewModel.getSuperPanelMessage(test)
                        if (errorMessage.isEmpty()) {
                            // After updating supplementary tests, a non-empty suggestedTests list
                            // sends the user to compare packages instead of adding directly.
                            mTestDetailsViewModel.updateSupplementaryTests(test)
                            if (mTestDetailsViewModel.suggestedTests.isNotEmpty()) {
                                // Matching packages exist: let the user compare them first
                                mTestDetailsViewModel.selectedTests.forEach {
                                    // Every current cart test is flagged as added before the list
                                    // is handed to the comparison screen.
                                    it?.isAddedInCart = true
                                }
                                // Starts from this screen's incoming extras, so those are passed
                                // on along with the additions. Without incoming extras this is
                                // null, and nothing below is added.
                                val extras = intent?.extras
                                extras?.apply {
                                    putParcelable("familyMember", mTestDetailsViewModel.patient)
                                    putParcelable("selectedTestData", test)
                                    putParcelableArrayList(
                                        "matchedPackages",
                                        mTestDetailsViewModel.suggestedTests
                                    )
                                    putParcelableArrayList(
                                        "testInCart", mTestDetailsViewModel.selectedTests
                                    )

                                    putBoolean(
                                        "isCreditCustomer",
                                        mTestDetailsViewModel.isSelected
                                    )
                                    putParcelableArrayList(
                                        "cartTestItem",
                                        mTestDetailsViewModel.cartTests
                                    )
                                    putString("compareFromScreen", "bookTest")
                                    putBoolean("bookNow", bookNow)
                                }
                                startActivityWithAnim(
                                    TestPackagesCompareActivity::class.java,
                                    extras
                                )
                                // This screen closes, so going back from the comparison screen
                                // does not return here.
                                finish()
                            } else {
                                // When radiology is not allowed, nothing is added and the add-ons
                                // controller is not updated.
                                if (checkRadiologyAllowed(test, mTestDetailsViewModel.wellnessSelected)) {
                                    // The wellness loader runs only for a wellness test that is
                                    // still not in the cart and passes the rating age check. Every
                                    // other case books the test directly.
                                    if (test.wellnessItemId != null && isNotInCart()) {
                                        if (mTestDetailsViewModel.isRatingAgeOk()) {
                                            lifecycleScope.launchWhenCreated(
                                                TestDetailsLoader(
                                                    this@TestDetailsActivity,
                                                    test,
                                                    requestCount
                                                )
                                            )
                                        } else {
                                            bookTest(requestCount, test)
                                        }
                                    } else {
                                        bookTest(requestCount, test)
                                    }
                                    // After booking starts, the add-ons controller is pointed at
                                    // the current test and refreshed with no city or previous
                                    // add-ons.
                                    addOnsController.selectedTest = selectedTest
                                    addOnsController.setCityId(null)
                                    addOnsController.updateAddOns(null)
                                }
                            }
                        } else {
                            showOkMessage(errorMessage)
                        }
                    } else {
                        showSnackbar(ageMessage)
                    }
                } else {
                    showSnackbar(genderMessage)
                }
            } else {
                showSnackbar(phleboMessage)
            }
        } else {
            showLongToast(getString(R.string.test_already_in_cart))
        }
    }

    /**
     * The availability check looks at selectedTest, not at the item passed in. If selectedTest is
     * unavailable in the city, an alert is shown and nothing is added. Otherwise the item is added
     * in a lifecycle-bound coroutine under requestCount.
     */
    fun bookTest(requestCount: Int, it: TestItem) {
        val current = selectedTest
        if (current != null && !current.isAvailableInCity()) {
            showAlertDialog(
                getString(R.string.test_not_available), getString(R.string.ok), "", {}
            )
            return
        }
        lifecycleScope.launch {
            AddTestToCartCoroutine(
                this@TestDetailsActivity,
                it,
                requestCount
            ).run()
        }
    }

    /** Book now: a test already in the cart goes on to the cart; otherwise it is added first. */
    fun addToCartOrCheckout() = if (isNotInCart()) addToCart(CART_TEST_ADDITION) else proceedToCart()

    /** A test (the screen's, or its wellness item) handed on to be booked under [requestCode]. */
    fun handleTestItem(requestCode: Int, item: TestItem) = bookTest(requestCode, item)

    // Checks if there's no test in the cart whose item ID is equal to selectedTest.itemId.
    fun isNotInCart(): Boolean {
        // Cart entries are matched only by itemId; other fields are not compared.
        val selectedId = selectedTest?.itemId
        val existingTest = mTestDetailsViewModel.selectedTests.find { it?.itemId == selectedId }
        return existingTest == null
    }

    /**
     * Every observed network result arrives here. Loading shows a message, and Error closes the
     * progress and defers to the base class. Success branches on the response type, and for some
     * types on the request code.
     */
    override fun <T> handleApiResult(result: Result<T>) {
        when (result) {
            is Result.Loading -> {
                showLoadingMessage()
            }

            is Result.Success -> {

                when (val data = result.responseData) {
                    is CartListResponse -> {
                        // For example, a page of 20 tests raises pageNumber to 2 and requests the
                        // next page. A page of 7 ends the paging and requests details for every
                        // cart test code.
                        val cartDataSize = data.data?.cartTest?.size ?: 0
                        // Page 1 starts a fresh list; later pages are appended to it.
                        if (pageNumber == 1) mTestDetailsViewModel.cartTests.clear()
                        mTestDetailsViewModel.cartTests.addAll(data.data?.cartTest.orEmpty())

                        if (cartDataSize >= 20) {
                            // A full page came back, so fetch the next one
                            pageNumber++
                            val patientId = mTestDetailsViewModel.patient?.id ?: SecurePreferences.getLogin()
                                .getString("patientId")
                            mTestDetailsViewModel.fetchAddOns(patientId, pageNumber)
                                .observe(
                                    this@TestDetailsActivity,
                                    ViewModelObserverForwarder(this@TestDetailsActivity)
                                )
                        } else {
                            // All cart pages received, now check the tests in the cart
                            val itemCodes = ArrayList<String>()
                            for (cartTest in mTestDetailsViewModel.cartTests) {
                                val testCode = cartTest?.testCode
                                if (testCode != null) {
                                    itemCodes.add(testCode)
                                }
                            }
                            // An empty code list only closes the progress indicator.
                            fetchTestsByCodes(ADD_ON_LOAD, itemCodes)
                        }
                        // Each branch closes the progress indicator after a short delay.
                        dismissProgressAfter(250L)
                    }

                    is CartAddTestResponse -> {
                        dismissProgressAfter(250L)
                        // Only status 200 goes on. The add-ons controller sees the response before
                        // the request-specific handling.
                        if (data.status == 200) {
                            addOnsController.onResponse(
                                result.requestCode,
                                data
                            )
                            when (result.requestCode) {
                                CART_TEST_ADDITION -> {
                                    // The cart is reloaded from page 1 so the new test shows up in
                                    // cartTests.
                                    pageNumber = 1
                                    mTestDetailsViewModel.cartTests.clear()

                                    loadCartTests()
                                    dcpHelper.addTestToCart(CART_TEST_ADDITION)
                                    showToast(data.message ?: "")
                                    checkDocumentsAndProceed(selectedTest)
                                }

                                ADD_DCP_TEST -> {
                                    showToast(data.message ?: "")
                                    dcpHelper.addTestToCart(ADD_DCP_TEST)
                                    // Goes straight to the cart only when the test's add-ons list
                                    // exists and is empty.
                                    if (selectedTest?.addOns?.isEmpty() == true) {
                                        proceedToCart()
                                    }
                                }
                            }
                        }
                    }

                    is CorporateResponse -> {

                        if (data.status == 200) {
                            // isSelected is true only if the first corporate entry's
                            // creditCustomer is true. setupViews then runs again to hide the
                            // price.
                            mTestDetailsViewModel.isSelected =
                                data.data?.corporate
                                    ?.firstOrNull()
                                    ?.creditCustomer ==
                                        true
                            if (mTestDetailsViewModel.isSelected) {
                                setupViews()
                            }
                        }
                        dismissProgressAfter(250L)
                    }

                    is TestListResponse -> {

                        when (result.requestCode) {
                            ADD_ON_LOAD -> {
                                // The cart's full test details replace selectedTests, so
                                // isNotInCart compares against them.
                                mTestDetailsViewModel.selectedTests.clear()

                                mTestDetailsViewModel.selectedTests.addAll(
                                    data.data?.test ?: listOf()
                                )
                            }

                            DCP_TEST_LOAD -> {
                                selectedTest =
                                    data.data?.test?.firstOrNull()
                                // No test returned for the linked code shows an alert naming the
                                // user's city, and confirming it leaves the screen.
                                if (selectedTest == null) {
                                    showAlertDialog(
                                        "We have temporarily stopped collecting sample for this test in " +
                                                SecurePreferences.getLogin().getString("cityName") +
                                                " city. We will restart shortly. Please check back later.",
                                        getString(R.string.ok),
                                        "",
                                        {
                                            onBackPressed()
                                        },
                                        false,
                                        getString(R.string.app_name)
                                    )
                                } else {
                                    setupViews()
                                }
                            }
                        }
                        dismissProgressAfter(250L)
                    }

                    is PatientSearchResponse -> {

                        if (data.status == 200) {
                            mTestDetailsViewModel.patient =
                                data.data?.patientList?.firstOrNull()
                            // For patient type 2, a second lookup by the invoice account code
                            // follows, and the progress indicator stays up until that response.
                            // Other patients close it here.
                            if (mTestDetailsViewModel.patient?.orderPatientType == 2) {
                                mTestDetailsViewModel.patient?.patientTypeInfo?.inVoiceAccount?.let {
                                    mTestDetailsViewModel.fetchPatientByPhone(
                                        accountCode = it
                                    ).observe(
                                        this@TestDetailsActivity,
                                        ViewModelObserverForwarder(this@TestDetailsActivity)
                                    )
                                }
                            } else {
                                dismissProgressAfter(250L)
                            }
                        }
                    }

                    is TestEligibilityAddOnsResponse -> {
                        // Eligibility results reach the add-ons controller only with status 200.
                        if (data.status == 200) {
                            addOnsController.onResponse(
                                result.requestCode,
                                data
                            )
                        }
                    }
                }
            }

            is Result.Error -> {
                dismissProgressAfter(250L)
                super.handleApiResult(result)
            }
            else -> Unit
        }
    }

    /**
     * Forwards the incoming extras with the cart tests and the patient. The "homeCol" flow goes to
     * address selection in selectAddress mode, and every other flow goes to the cart. The activity
     * is started with request code 12 and this screen is closed.
     */
    fun proceedToCart() {

        val extras = intent.extras
        extras?.apply {
            putParcelableArrayList("cartTests", mTestDetailsViewModel.cartTests)
            putParcelable("familyMember", mTestDetailsViewModel.patient)
        }
        val screenFlow = intent.extras?.getString("screenFlow")
        val flowClass = when (screenFlow) {
            "homeCol" -> {
                extras?.apply {
                    putString("screenMode", "selectAddress")
                }
                SelectAddressActivity::class.java
            }

            else -> {
                extras?.apply {
                    putParcelableArrayList("cartTests", mTestDetailsViewModel.cartTests)
                }
                CartActivity::class.java
            }
        }
        startActivityWithAnim(
            flowClass,
            extras,
            requestCode = 12
        )
        finish()
    }

    /**
     * Runs only for a logged-in user. It uses the view model's patient id, or else the stored
     * login id, and requests the current page; results come back as CartListResponse.
     */
    fun loadCartTests() {
        if (TestCartRepository.isLoggedIn()) {
            val patientId =
                mTestDetailsViewModel.patient?.id ?: SecurePreferences.getLogin()
                    .getString("patientId")

            mTestDetailsViewModel.fetchAddOns(patientId, pageNumber).observe(
                this,
                ViewModelObserverForwarder(
                    this
                )
            )
        }

    }

    /**
     * Checks availability of the given codes in the stored city with rates included. An invoice
     * account is sent only for patient type 2, and requestCode routes the TestListResponse back to
     * the right branch.
     */
    fun fetchTestsByCodes(requestCode: Int, itemCodes: ArrayList<String>) {

        if (itemCodes.isNotEmpty()) {
            val cityId = SecurePreferences.getLogin().getInt(-1, "cityId")
            mTestDetailsViewModel.checkTestsAvailability(
                cityId = cityId,
                itemCodes = itemCodes,
                accountCode = if (mTestDetailsViewModel.patient?.orderPatientType == 2)
                    mTestDetailsViewModel.patient?.patientTypeInfo?.inVoiceAccount
                else
                    null,
                isRateRequired = true, requestCode = requestCode
            ).observe(
                this@TestDetailsActivity,
                ViewModelObserverForwarder(this@TestDetailsActivity)
            )

        } else {
            // An empty list makes no request, but still closes a progress indicator that may be
            // open.
            dismissProgressAfter(250L)
        }
    }

    /**
     * Returns the view model's selectedTest under "testDetails" with RESULT_OK and closes the
     * screen with a slide animation.
     */
    fun finishWithResult() {
        val returnIntent = Intent().apply {
            putExtra("testDetails", mTestDetailsViewModel.selectedTest)
        }
        setResult(RESULT_OK, returnIntent)
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * Request codes that tell responses apart in handleApiResult and dcpHelper; they only need to
     * differ from one another.
     */
    companion object {
        private const val CART_TEST_ADDITION = 345
        private const val ADD_DCP_TEST = 347
        private const val ADD_ON_LOAD = 6000
        private const val DCP_TEST_LOAD = 6007
    }
}
