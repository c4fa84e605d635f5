/*
 * Shows a web page in a WebView and turns links that resolve to Firebase dynamic links into cart
 * or test-detail actions instead of navigating to them. On creation it reads the patient and the
 * previously selected tests from the launching intent into a CartViewModel2, loads the URL when a
 * network is reported, and starts paging through the user's cart. Responses arrive in
 * handleApiResult, which dispatches on the response type and then on the request code. Cart pages
 * feed an availability check (6000), a cart deep link triggers a single-test check (6007), and
 * add-to-cart results (3014, 3015) update the view model's lists. The selectedTest field carries a
 * test from the 6007 handling to the 3014 response, so that response relies on an earlier 6007
 * result having stored it.
 */
package zalberen.com.zalberen.ui.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import app.listeners2.ViewModelObserverForwarder
import com.google.android.material.appbar.MaterialToolbar
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import databinding.ActivityPdfWebViewBinding
import app.databinding.ToolbarBinding2
import app.helpers.CommonUtils
import app.helpers.NetUtils
import app.helpers.SecurePreferences
import app.helpers.TestCartRepository
import kotlinx.coroutines.launch
import app.network.Result2 as Result
import zalberen.com.zalberen.PatientApplication
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.DynamicLinkData
import zalberen.com.zalberen.network.response.cart.add.CartAddTestResponse
import zalberen.com.zalberen.network.response.cart.list.CartListResponse
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.network.response.tests.TestListResponse
import app.viewmodel.CartViewModel2

class WebViewActivity : BaseActivity() {

    /**
     * View binding assembled by hand in onCreate from the inflated layout, its toolbar include and
     * its WebView; every later access to the web view goes through it.
     */
    private lateinit var binding: ActivityPdfWebViewBinding
    /**
     * Holds the patient, the selected tests, the cart contents and the suggestions that all
     * response branches below share; it is set in onCreate before any request is made.
     */
    lateinit var viewModel: CartViewModel2
    /**
     * Launcher for the package comparison screen; it is registered in onCreate because AndroidX
     * only allows registration before the activity reaches STARTED.
     */
    private lateinit var registerForResult: ActivityResultLauncher<Intent>

    /**
     * Test picked from a 6007 result that had no suggested packages; it is appended to
     * viewModel.selectedTests and reset to null when a 3014 add-to-cart response succeeds.
     */
    private var selectedTest: TestItem? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = layoutInflater.inflate(R.layout.activity_pdf_web_view, null, false)
        // Each required child is looked up by ID, and a missing one fails fast with the resource
        // name in the exception before the binding is built.
        val include4 = ViewBindings.findChildViewById<View>(inflater, R.id.include4)
            ?: throw NullPointerException("Missing required view with ID: ".plus(inflater.resources.getResourceName(R.id.include4)))
        val toolbarBinding = ToolbarBinding2.bind(include4)
        val webView = ViewBindings.findChildViewById<WebView>(inflater, R.id.webView)
            ?: throw NullPointerException("Missing required view with ID: ".plus(inflater.resources.getResourceName(R.id.webView)))
        // The root is cast to ConstraintLayout, so this cast throws if the layout's top-level
        // element is any other type.
        binding = ActivityPdfWebViewBinding(webView, inflater as ConstraintLayout, toolbarBinding)

        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[CartViewModel2::class.java]
        // Both extras are optional: a missing familyMember leaves patient null, which later stops
        // loadCartPage from fetching anything, and a missing cartTestItem list starts from an
        // empty list.
        viewModel.patient = intent.extras?.getParcelable("familyMember")
        viewModel.selectedTests = intent.extras?.getParcelableArrayList("cartTestItem") ?: arrayListOf()

        val webUrl = intent.extras?.getString("webUrl")
        val screenTitle = intent.extras?.getString("screenTitle") ?: ""
        val toolbar = binding.include4.toolBar as MaterialToolbar

        setupActionBar(toolbar, true, true, toolbarText = screenTitle)

        // The page loads when either the application-wide flag or a direct check reports a
        // network; otherwise the web view stays empty, but the cart is still requested below.
        if (PatientApplication.getInstance().networkAvailable || NetUtils.isNetworkAvailable(this)) {

            showLoadingMessage()

            binding.webView.apply {
                // A missing webUrl extra makes loadUrl receive an empty string.
                loadUrl(webUrl ?: "")
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                webViewClient = object : WebViewClient() {
                    // Both commit-visible and finished hide the progress, so whichever callback
                    // fires first removes it.
                    override fun onPageCommitVisible(view: WebView?, url: String?) {
                        super.onPageCommitVisible(view, url)
                        dismissProgressQuick()
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        dismissProgressQuick()
                    }

                    // Returning true stops the web view from loading the URL; the Firebase lookup
                    // below completes asynchronously, after this method has already returned its
                    // answer.
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

                        request?.url?.let {
                            // If the lookup succeeds with a deep link, the link is routed by its
                            // path; a null result or a null link does nothing.
                            FirebaseDynamicLinks.getInstance().getDynamicLink(it).addOnSuccessListener { pendingDynamicLinkData ->

                                val deepLink = pendingDynamicLinkData?.link

                                if (deepLink != null) {

                                    val model = DynamicLinkData()
                                    val lastPathSegment = deepLink.lastPathSegment

                                    if (lastPathSegment == "cart") {
                                        // The test code is the text after the last "=" in the
                                        // encoded query, so "code=ABC" gives "ABC" and "a=1&b=2"
                                        // gives "2"; it is checked as a single test under request
                                        // 6007.
                                        val query = deepLink.encodedQuery.orEmpty().split("=").lastOrNull().orEmpty()
                                        loadTestPackages(6007, arrayListOf(query))
                                    } else if (deepLink.path?.startsWith("/test/details") == true) {
                                        model.testCode = deepLink.lastPathSegment
                                        model.action = 2

                                        val intent = intent.extras?.apply {
                                            putParcelable("dynamicLinkData", model)
                                        }

                                        // The bundle passed here holds the launching intent's
                                        // extras plus dynamicLinkData, so the patient and cart
                                        // extras travel along; with no extras it is null.
                                        startActivityWithAnim(TestDetailsActivity::class.java, intent)
                                    }
                                }
                            }
                        }

                        // Links to the dynamic link host are not loaded in the web view
                        val context: Context? = view?.context
                        val url = request?.url?.toString()
                        var isDynamicLink = false
                        if (!url.isNullOrEmpty()) {
                            // The resource string is cut to the text after its last slash before
                            // the compare, so only that part must equal the host; a request with
                            // no URL returns false and loads normally.
                            val host = Uri.parse(url).host
                            isDynamicLink = host == context?.getString(R.string.dynamic_link)?.substringAfterLast("/")
                        }
                        return isDynamicLink
                    }
                }
            }
        }

        registerForResult = registerForActivityResult(StartActivityForResult(), this::activityResultCallback)

        // Load the tests already in the cart
        lifecycleScope.launch {
            // Page 1 starts the paging chain that the CartListResponse branch continues.
            loadCartPage(1)
        }
    }

    override fun onBackPressed() {

        // Back steps through the web view's history first and only leaves the screen when there is
        // none.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else super.onBackPressed()
    }

    /**
     * Dispatch is on the response class first and then on the request code passed with the call; a
     * successful response with an unhandled class or code is ignored.
     */
    override fun <T> handleApiResult(status: Result<T>) {

        when (status) {

            //Api call loading
            is Result.Loading -> showLoadingMessage()

            //Api call response (success)
            is Result.Success -> {
                /**
                 * This will be called when a response object
                 * is available.
                 */
                val response = status.responseData

                when (response) {


                    is TestListResponse -> {

                        if (response.status == 200) {
                            when (status.requestCode) {

                                6000 -> {

                                    // Request 6000 answers the availability check for everything
                                    // in the cart, so the selected tests are replaced wholesale by
                                    // the returned items, not merged.
                                    viewModel.selectedTests.clear()
                                    viewModel.selectedTests.addAll(response.data?.test.orEmpty())

                                    dismissProgressAfter(250L)
                                }
                                6007 -> {

                                    // Only the first returned test is used; the checks run in the
                                    // order duplicate, gender, age, super panel, and the first
                                    // non-empty message is shown and ends the flow.
                                    response.data?.test?.firstOrNull()?.let {

                                        var duplicateMessage = viewModel.getDuplicateTestMessage(it)

                                        if (duplicateMessage.isEmpty()) {

                                            duplicateMessage = viewModel.getGenderValidationMessage(it)

                                            if (duplicateMessage.isEmpty()) {

                                                duplicateMessage = viewModel.getAgeValidationMessage(it)

                                                if (duplicateMessage.isEmpty()) {

                                                    val superPanelMessage = viewModel.getSuperPanelMessage(it)

                                                    if (superPanelMessage.isEmpty()) {

                                                        // When every check passes, updateSupplementaryTests
                                                        // runs before suggestedTests is read to decide
                                                        // whether a comparison is offered.
                                                        viewModel.updateSupplementaryTests(it)

                                                        val packages = arrayListOf<TestItem>()

                                                        // With at least one suggestion, the compare screen
                                                        // gets this test and the first suggestion; its
                                                        // result comes back to activityResultCallback
                                                        // through registerForResult.
                                                        if (viewModel.suggestedTests.isNotEmpty()) {

                                                            packages.add(it)
                                                            packages.add(viewModel.suggestedTests[0])


                                                            // Every selected test is marked isAddedInCart before
                                                            // the list is passed as testInCart.
                                                            viewModel.selectedTests.forEach { it?.isAddedInCart = true }

                                                            val extras = intent?.extras?.apply {
                                                                putParcelable("selectedTestData", it)
                                                                putParcelableArrayList("packages", packages)
                                                                putParcelableArrayList("matchedPackages", viewModel.suggestedTests)
                                                                putParcelableArrayList("testInCart", viewModel.selectedTests)
                                                                putString("compareFromScreen", "bookTest")
                                                            }

                                                            startActivityWithLauncher(TestPackagesCompareActivity::class.java, extras, 0, registerForResult)
                                                            dismissProgressAfter(250L)
                                                        } else {
                                                            selectedTest = it

                                                            // A wellness item that is not in the cart yet is handled separately
                                                            if (it.wellnessItemId != null
                                                                && viewModel.cartTests.none { cartTest -> cartTest?.testCode == it.wellnessItemId }
                                                                && it.isAddedInCart != true
                                                            ) {
                                                                // selectTest runs with addToCart true once the
                                                                // activity is started, and progress is not dismissed
                                                                // on this path.
                                                                lifecycleScope.launchWhenStarted {
                                                                    selectTest(it, true)
                                                                }
                                                                // Because let is inline, this return leaves
                                                                // handleApiResult itself.
                                                                return
                                                            }

                                                            selectTest(it)
                                                        }
                                                    } else {
                                                        showOkMessage(superPanelMessage)
                                                        dismissProgressAfter(250L)
                                                    }
                                                } else {
                                                    showSnackbar(duplicateMessage)
                                                    dismissProgressAfter(250L)
                                                }
                                            } else {
                                                showSnackbar(duplicateMessage)
                                                dismissProgressAfter(250L)
                                            }
                                        } else {
                                            showSnackbar(duplicateMessage)
                                            dismissProgressAfter(250L)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    is CartAddTestResponse -> {

                        if (response.status == 200) {
                            when (status.requestCode) {
                                /**
                                 * Matches the request code with predefined
                                 * API response request code.
                                 *
                                 * Predefined request code passed on
                                 * API call, should be passed back in response
                                 * in order to identify which API call response
                                 * we are getting, as multiple API call can
                                 * be done on same screen or activity
                                 */
                                3015 -> {

                                    // 3015 appends the returned cart entry, which may be null, to
                                    // cartTests.
                                    viewModel.cartTests.add(response.data?.cartResponse)
                                }
                                3014 -> {

                                    dismissProgressAfter(250L)

                                    CommonUtils.showLongToast(this, response.message.orEmpty())
                                    // The test stored by the 6007 branch joins the selected list;
                                    // it is appended even when null, since the list holds nullable
                                    // items.
                                    viewModel.selectedTests.add(selectedTest)
                                    selectedTest = null
                                }
                            }
                            // Progress is hidden after both 200 and non-200 add responses.
                            dismissProgressAfter(250L)
                        } else dismissProgressAfter(250L)
                    }

                    is CartListResponse -> {

                        if (response.status == 200) {

                            // Page 1 resets cartTests, so a reload after the compare screen starts
                            // from an empty list instead of adding the same entries again.
                            if (response.data?.page == 1) {
                                viewModel.cartTests.clear()
                            }

                            response.data?.cartTest?.let { viewModel.cartTests.addAll(it) }

                            // A full page of 50, the size loadCartPage requests, triggers the next
                            // page. For example, pages 1 and 2 returning 50 and 12 items give
                            // loadCartPage(2) and then a 6000 check with 62 codes. A null page
                            // maps to -1, which loadCartPage ignores.
                            if (response.data?.cartTest.orEmpty().size >= 50) {

                                loadCartPage(if (response.data?.page == null) -1 else response.data?.page?.plus(1) ?: -1)
                            } else {
                                // Null cart entries and entries without a testCode are left out of
                                // the code list.
                                loadTestPackages(6000, viewModel.cartTests.mapNotNullTo(arrayListOf()) { it?.testCode })
                            }
                        }
                    }
                }
            }

            //Api call response Error
            is Result.Error -> {
                /**
                 * This will be called when any error occured from
                 * the api response.
                 */
                dismissProgressAfter(250L)
                // Progress is hidden before the base class handles the error.
                super.handleApiResult(status)
            }
            else -> Unit
        }
    }

    /**
     * Only an explicit isUpdated=true extra triggers a reload; a result with no data does nothing.
     */
    private fun activityResultCallback(result: ActivityResult) {

        // Reload the cart when the compare screen reports a change
        if (result.data?.getBooleanExtra("isUpdated", false) == true) {
            loadCartPage(1)
        }
    }

    /**
     * Logged-in users go through the view model, whose LiveData is observed with this activity as
     * owner via ViewModelObserverForwarder; for guests the test goes to TestCartRepository in a
     * coroutine, and no response is handled here.
     */
    fun selectTest(test: TestItem, addToCart: Boolean = false) {

        if (TestCartRepository.isLoggedIn()) {

            viewModel.addTestToCart(test, addToCart).observe(this@WebViewActivity, ViewModelObserverForwarder(this@WebViewActivity))
        } else {

            lifecycleScope.launch {

                TestCartRepository.addTestToCart(test)
            }
        }
    }

    private fun loadTestPackages(requestCode: Int, addCartTest: ArrayList<String>) {

        // -1 is the default when no city is stored; it, like an empty code list, turns the call
        // into a no-op.
        val cityId = SecurePreferences.getLogin().getInt(-1, "cityId")

        if (addCartTest.isNotEmpty() && cityId != -1) {

            // The invoice account is sent only for patients whose orderPatientType is 2, otherwise
            // null; the LiveData is observed through ViewModelObserverForwarder like the other
            // calls.
            viewModel.checkTestsAvailability(cityId, addCartTest, if (viewModel.patient?.orderPatientType == 2) viewModel.patient?.patientTypeInfo?.inVoiceAccount else null, true, requestCode).observe(this, ViewModelObserverForwarder(this))
        }
    }

    //get all tests added in cart from cart list api
    fun loadCartPage(offset: Int) {

        // Guests, offsets below 1 and a missing patient ID skip the request; the page size 50
        // matches the full-page check in the CartListResponse branch.
        if (TestCartRepository.isLoggedIn() && offset > 0) {
            viewModel.patient?.id?.let {
                viewModel.fetchAddOns(it, offset, 50).observe(this@WebViewActivity, ViewModelObserverForwarder(this@WebViewActivity))
            }
        }
    }
}
