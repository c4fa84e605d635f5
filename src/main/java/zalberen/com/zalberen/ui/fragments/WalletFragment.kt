/*
 * Shows a patient's wallet balance and a paged transaction history, plus an optional
 * employee-wallet tab that is turned on by the stored showLplWallet login flag. Both lists page
 * the same way. A scroll listener bumps a requested-page counter in an activity-scoped view model
 * and posts it to a LiveData, and an observer fetches that page when it differs from the last
 * loaded page. showResult then either records the page as loaded or rolls the counter back on
 * error. Balance and expiry text come from LiveData and are written only for the tab currently
 * selected, and onViewCreated must run before the listeners or showResult because they use its
 * lateinit view models and the binding.
 */
package zalberen.com.zalberen.ui.fragments

import base.BaseActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.util.ConfigParser.Companion.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import app.base.FragmentResultObserver
import com.google.android.material.tabs.TabLayout
import app.databinding.TabsBinding
import order.util.NotifyEvents
import app.helpers.DateTimeUtils
import app.helpers.SecurePreferences
import app.helpers.TabSelectedListener
import app.helpers.TestCartRepository
import app.helpers.formatFloatNoDecimals
import app.helpers.FeatureFlags
import app.helpers.hide
import helpers.launchWebview
import app.helpers.CommonUtils
import app.helpers.show
import app.network.Result2
import org.json.JSONObject
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.request.wallet.WalletAmountAttributes
import zalberen.com.zalberen.network.request.wallet.WalletAmountDetailsReq
import zalberen.com.zalberen.network.response.employee_wallet.EmployeeWalletTransactionsResponse
import zalberen.com.zalberen.network.response.wallet.WalletAmountResponse
import zalberen.com.zalberen.network.response.wallet.WalletTransactionsListResponse
import app.viewmodel.FilterViewModel
import app.viewmodel.PatientHomeViewModel
import app.viewmodel.WalletViewModel
import java.util.Locale

class WalletFragment : BaseFragment() {

    /**
     * Activity-scoped and set in onViewCreated; here pageIndex holds the last loaded transaction
     * page and selectedTab the page requested next.
     */
    lateinit var viewModel: WalletViewModel
    /**
     * Shared with the activity, so its paging counters outlive this view; the roles are reversed
     * here: selectedTab holds the last loaded employee page and pageIndex the requested one.
     */
    private val employeeWalletViewModel by activityViewModels<FilterViewModel>()
    val employeeViewModel: FilterViewModel get() = employeeWalletViewModel
    private var _binding: TabsBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException, so every listener and observer that uses it is tied to the view
     * lifecycle.
     */
    val binding get() = _binding!!
    lateinit var homeViewModel: PatientHomeViewModel
    /**
     * Read from stored login preferences in onViewCreated; when false the tab layout is hidden and
     * no employee observers, scroll listener or adapter are set up.
     */
    private var isLplWalletEnabled = false
    /**
     * Opened by iconOne and read at click time, so a later change by the feature-list observer
     * applies to subsequent clicks.
     */
    var faqUrl = "https://cdn.example/faq/faq.html"

    /**
     * Binds views by hand: each required child is looked up by ID, and a missing one throws at
     * once with its resource name instead of failing later.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_wallet, container, false)
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The barrier and ivBack are only checked for presence; TabsBinding does not receive them.
        ViewBindings.findChildViewById<Barrier>(view, R.id.barrierForTransactionsStart)
            ?: missing(R.id.barrierForTransactionsStart)
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivBack) ?: missing(R.id.ivBack)
        val ivFaq = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivFaq) ?: missing(R.id.ivFaq)
        val ivNavBack = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivNavBack)
            ?: missing(R.id.ivNavBack)
        val ivReferEarnBanner = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivReferEarnBanner)
            ?: missing(R.id.ivReferEarnBanner)
        val pointsTypeTabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.pointsTypeTabLayout)
            ?: missing(R.id.pointsTypeTabLayout)
        val rvEmployeeTxns = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvEmployeeTxns)
            ?: missing(R.id.rvEmployeeTxns)
        val rvTxns = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvTxns) ?: missing(R.id.rvTxns)
        val swipeToRefreshForEmployeeWallet =
            ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipeToRefreshForEmployeeWallet)
                ?: missing(R.id.swipeToRefreshForEmployeeWallet)
        val swipeToRefreshForWallet =
            ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipeToRefreshForWallet)
                ?: missing(R.id.swipeToRefreshForWallet)
        val tvExpiryPoints = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvExpiryPoints)
            ?: missing(R.id.tvExpiryPoints)
        val tvNoTxnsMsg = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_no_txns_msg)
            ?: missing(R.id.tv_no_txns_msg)
        val tvToast = ViewBindings.findChildViewById<TextView>(view, R.id.tv_toast) ?: missing(R.id.tv_toast)
        val tvTxnLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTxnLabel)
            ?: missing(R.id.tvTxnLabel)
        val tvWallet = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvWallet)
            ?: missing(R.id.tvWallet)
        val tvWalletBalance = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvWalletBalance)
            ?: missing(R.id.tvWalletBalance)

        // The cast assumes fragment_wallet's root is a ConstraintLayout; any other root throws
        // ClassCastException.
        val root = view as ConstraintLayout
        _binding = TabsBinding(
            root, ivFaq, ivNavBack, ivReferEarnBanner, pointsTypeTabLayout, rvEmployeeTxns,
            rvTxns, swipeToRefreshForEmployeeWallet, swipeToRefreshForWallet, tvExpiryPoints, tvNoTxnsMsg,
            tvToast, tvTxnLabel, tvWallet, tvWalletBalance
        )
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Defaults to false when the key is absent.
        isLplWalletEnabled = SecurePreferences.getLogin().getBoolean("showLplWallet", false)
        homeViewModel = ViewModelProvider(requireActivity())[PatientHomeViewModel::class.java]
        // Resets paging so page 1 is requested: pageIndex 0 differs from tabLive 1, so the tabLive
        // observer fetches page 1 once it is registered below.
        viewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java].apply {
            selectedTab = 1
            pageIndex = 0
            isLastPage = false
            isLoading = false
            tabLive.value = 1
        }
        // Same reset for the employee list: resultCount 1 differs from the loaded marker
        // DEFAULT_CODE 0, so page 1 is fetched when the resultCount observer attaches.
        employeeWalletViewModel.apply {
            pageIndex = 1
            selectedTab = DEFAULT_CODE
            isEmpty = false
            isLoading = false
            resultCount.value = 1
        }
        binding.apply {
            iconOne.setOnClickListener { launchWebview(faqUrl, requireActivity()) }
            iconThree.setOnClickListener {
                findNavController().navigate(R.id.action_container_wallet_to_supportbottomsheet)
            }
            iconTwo.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            listTwo.addOnScrollListener(walletScrollListener)
            // Pull-to-refresh repeats the onViewCreated reset; tabLive 1 against pageIndex 0 makes
            // the observer refetch page 1, and showResult clears the old lists because selectedTab
            // is 1.
            refreshTwo.setOnRefreshListener {
                viewModel.apply {
                    selectedTab = 1
                    pageIndex = 0
                    isLastPage = false
                    isLoading = false
                    tabLive.value = 1
                }
            }
            // Returning false leaves the touch unconsumed, so the view still handles it after
            // textThree is shown.
            textSix.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) binding.textThree.show()
                false
            }
            if (isLplWalletEnabled) {
                // Switching tabs swaps which refresh layout is visible and rewrites textFive from
                // the latest LiveData values: the employee amount for position 1, otherwise the
                // wallet cash value, with "0" when it is absent.
                tabLayout.addOnTabSelectedListener(TabSelectedListener { tab ->
                    if (tab?.position == 1) {
                        binding.refreshTwo.hide()
                        binding.refreshOne.show()
                        employeeWalletViewModel.countView.value?.let { binding.textFive.text = it.toString() }
                        employeeWalletViewModel.queryView.value?.let { updateExpiryText(it) }
                    } else {
                        binding.refreshOne.hide()
                        binding.refreshTwo.show()
                        homeViewModel.wallet.value?.let { response ->
                            binding.textFive.text = response.data?.pointsCashValue?.formatFloatNoDecimals() ?: "0"
                            updateUpcomingExpiry(response)
                        }
                    }
                })
                refreshOne.setOnRefreshListener {
                    employeeWalletViewModel.apply {
                        pageIndex = 1
                        selectedTab = DEFAULT_CODE
                        isEmpty = false
                        isLoading = false
                        resultCount.value = 1
                    }
                }
                listOne.addOnScrollListener(employeeScrollListener)
                tabLayout.show()
                textFour.hide()
            } else {
                tabLayout.hide()
                textFour.show()
            }
        }
        // Acts only when the wallet tab is showing or there are no tabs; a null value means no
        // balance has been loaded yet, so it is fetched, and the WalletAmountResponse branch of
        // showResult posts the result back here.
        homeViewModel.wallet.observe(viewLifecycleOwner) { response ->
            if (binding.tabLayout.selectedTabPosition == 0 || !isLplWalletEnabled) {
                if (response == null) fetchWalletAmount()
                else {
                    binding.textFive.text = response.data?.pointsCashValue?.formatFloatNoDecimals() ?: "0"
                    updateUpcomingExpiry(response)
                }
            }
        }
        // LiveData redelivers its last value when the observer re-attaches, and the comparison
        // with pageIndex keeps an already loaded page from being fetched again.
        viewModel.tabLive.observe(viewLifecycleOwner) {
            // A new page was requested that has not been loaded yet
            if (it != viewModel.pageIndex && TestCartRepository.isLoggedIn()) {
                viewModel.isLoading = true
                // Requests page it with 20 items; isLoading stays true until showResult sees a 200
                // response or an error, which blocks walletScrollListener meanwhile.
                viewModel.fetchWalletDetails(
                    WalletAmountDetailsReq(
                        WalletAmountAttributes(SecurePreferences.getLogin().getString("patientId"), it, 20)
                    )
                ).observe(viewLifecycleOwner, FragmentResultObserver(this))
            }
        }
        // Binds the adapter returned by selectTab(0); textTwo is hidden when that adapter already
        // has items and shown otherwise.
        binding.listTwo.adapter = viewModel.selectTab(0)
        if ((binding.listTwo.adapter?.itemCount ?: 0) > 0) binding.textTwo.hide() else binding.textTwo.show()
        if (isLplWalletEnabled) {
            employeeWalletViewModel.countView.observe(viewLifecycleOwner) {
                if (binding.tabLayout.selectedTabPosition == 1) binding.textFive.text = it.toString()
            }
            employeeWalletViewModel.queryView.observe(viewLifecycleOwner) { dateStr ->
                updateExpiryText(dateStr)
            }
            // Fetches employee page it, 20 per page, when it differs from the last loaded page
            // held in selectedTab and the user is logged in.
            employeeWalletViewModel.resultCount.observe(viewLifecycleOwner) {
                if (it != employeeWalletViewModel.selectedTab && TestCartRepository.isLoggedIn()) {
                    employeeWalletViewModel.isLoading = true
                    employeeWalletViewModel.getEmployeeWalletTransactions(WALLET_TXNS_REQ_CODE, it, 20)
                        .observe(viewLifecycleOwner, FragmentResultObserver(this))
                }
            }
            binding.listOne.adapter = employeeWalletViewModel.getAdapter()
        }
        // getLmsFeatureStatus returns a pair: its second value sets iconThree's enabled look, and
        // when both values are true faqUrl switches to another FAQ page.
        homeViewModel.getFeatureList().observe(viewLifecycleOwner) { list ->
            with(binding.iconThree) {
                val enabled = FeatureFlags.getLmsFeatureStatus(list)
                CommonUtils.setEnabledAlpha(this, enabled.second, 2)
                if (enabled.second && enabled.first) faqUrl = "https://cdn.example/faq/beta/faq.html"
            }
        }
        // Reports this screen view with the screen name in a JSON payload.
        NotifyEvents.sendNotify(
            JSONObject().apply { put("screen", "WalletFragment") },
            "WalletFragment",
            1
        )
    }

    /**
     * Writes only while tab position 1 is selected, converting a yyyy-MM-dd date to dd-MM-yyyy
     * behind a fixed prefix.
     */
    fun updateExpiryText(dateStr: String) {
        if (binding.tabLayout.selectedTabPosition == 1) {
            binding.textOne.text = String.format(
                "%s %s", "Points expires on",
                DateTimeUtils.convertDateFormat("yyyy-MM-dd", "dd-MM-yyyy", dateStr, false)
            )
        }
    }

    /**
     * Requests the next employee page when the end of the list is in view: pageIndex is
     * incremented and posted to resultCount, whose observer fetches it; isEmpty, set by an empty
     * page, stops paging until a refresh clears it.
     */
    private val employeeScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            (recyclerView.layoutManager as LinearLayoutManager).run {
                val childCount = getChildCount()
                val itemCount = getItemCount()
                val firstVisible = findFirstVisibleItemPosition()
                employeeWalletViewModel.takeIf { !it.isLoading && !it.isEmpty && childCount + firstVisible >= itemCount && firstVisible >= 0 }?.apply {
                    pageIndex += 1
                    resultCount.postValue(pageIndex)
                }
            }
        }
    }

    private val walletScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            (recyclerView.layoutManager as LinearLayoutManager).run {
                val childCount = getChildCount()
                val itemCount = getItemCount()
                val firstVisible = findFirstVisibleItemPosition()
                // This pages only when idle and not flagged by an empty page (isLastPage is set true
                // on one). The sum test passes at the list end: childCount 5 plus firstVisible 15
                // against itemCount 20 gives 20 >= 20.
                viewModel.takeIf { !it.isLoading && !it.isLastPage && childCount + firstVisible >= itemCount && firstVisible >= 0 }?.apply {
                    // selectedTab becomes the requested page; it is copied into pageIndex on
                    // success or reset to pageIndex on error.
                    selectedTab += 1
                    tabLive.postValue(selectedTab)
                }
            }
        }
    }

    /**
     * Shows the upcoming expiry amount rounded to whole points in the default locale, followed by
     * the converted date; for example 12.6 becomes "13 Points expires on" plus the date. A missing
     * or non-positive amount clears the text.
     */
    fun updateUpcomingExpiry(response: WalletAmountResponse) {
        val point = response.data?.upComingExpiryPoint ?: 0f
        if (response.data?.upComingExpiryPoint != null && point > 0f) {
            binding.textOne.text = String.format(
                Locale.getDefault(), "%.0f %s %s", point,
                "Points expires on",
                DateTimeUtils.convertDateFormat(
                    "yyyy-MM-dd", "dd-MM-yyyy", response.data!!.upComingExpiryDate ?: "", false
                )
            )
        } else {
            binding.textOne.text = ""
        }
    }

    /**
     * Handles Result2 states for the requests this fragment observes, telling them apart by
     * request code for Error and Loading and by response type for Success.
     */
    override fun <T> showResult(result: Result2<T>) {
        when (result) {
            is Result2.Error -> {
                (requireActivity() as BaseActivity).dismissProgressAfter(250L)
                // On error the matching spinner stops, isLoading is cleared and the requested page
                // is rolled back to the last loaded one. For example, with page 2 loaded and page
                // 3 failed, the counter returns to 2, so the next scroll to the end asks for page
                // 3 again.
                when (result.requestCode) {
                    CUSTOM_WALLET_REQ_CODE -> {
                        binding.refreshTwo.isRefreshing = false
                        viewModel.isLoading = false
                        viewModel.selectedTab = viewModel.pageIndex
                    }
                    WALLET_TXNS_REQ_CODE -> {
                        binding.refreshOne.isRefreshing = false
                        employeeWalletViewModel.isLoading = false
                        employeeWalletViewModel.pageIndex = employeeWalletViewModel.selectedTab
                    }
                }
                super.showResult(result)
            }

            is Result2.Loading -> when (result.data) {
                CUSTOM_WALLET_REQ_CODE -> binding.refreshTwo.isRefreshing = true
                WALLET_TXNS_REQ_CODE -> binding.refreshOne.isRefreshing = true
                else -> (requireActivity() as BaseActivity).showLoadingMessage()
            }

            is Result2.Success -> when (val resultData = result.responseData) {
                is WalletTransactionsListResponse -> {
                    binding.refreshTwo.isRefreshing = false
                    if (resultData.status == 200) {
                        viewModel.isLoading = false
                        // selectedTab 1 marks a first-page load, either initial or from a refresh,
                        // so earlier transactions are cleared before the new ones are added.
                        if (viewModel.selectedTab == 1) {
                            viewModel.apply {
                                allTransactions.clear()
                                creditTransactions.clear()
                                debitTransactions.clear()
                                transactionAdapter.notifyDataSetChanged()
                            }
                        }
                        if (!resultData.transactions.isNullOrEmpty()) {
                            if (binding.tabLayout.selectedTabPosition == 0) binding.textTwo.hide()
                            viewModel.apply {
                                // Records the page as loaded so the tabLive observer will not
                                // refetch it; the adapter is rebound only for page 1, after the
                                // lists were cleared.
                                pageIndex = selectedTab
                                addTransactions(resultData.transactions)
                                if (selectedTab == 1)
                                    binding.listTwo.adapter = selectTab(0)
                            }
                        } else {
                            // An empty page ends paging; only the onViewCreated or refresh reset
                            // sets isLastPage back to false.
                            viewModel.isLastPage = true
                        }
                    }
                }

                is EmployeeWalletTransactionsResponse -> {
                    val transactions = resultData.data?.walletTransactions
                    binding.refreshOne.isRefreshing = false
                    if (resultData.status == 200) {
                        employeeWalletViewModel.isLoading = false
                        // pageIndex 1 is the first employee page, so the old entries are dropped
                        // before the new ones are added.
                        if (employeeWalletViewModel.pageIndex == 1) {
                            employeeWalletViewModel.selectedIds.clear()
                            employeeWalletViewModel.filters.notifyDataSetChanged()
                        }
                        if (!transactions.isNullOrEmpty()) {
                            // textTwo is hidden only while the employee tab is selected.
                            if (binding.tabLayout.selectedTabPosition == 1) binding.textTwo.hide()
                            employeeWalletViewModel.apply {
                                // Marks the page as loaded so the resultCount observer skips it.
                                selectedTab = pageIndex
                                selectedIds.addAll(ArrayList(transactions))
                                filters.notifyDataSetChanged()
                                if (pageIndex == 1)
                                    binding.listOne.adapter = employeeWalletViewModel.getAdapter()
                            }
                        } else {
                            // Stops employeeScrollListener from requesting further pages until a
                            // refresh resets isEmpty.
                            employeeWalletViewModel.isEmpty = true
                        }
                        // The available amount is truncated to Int, with 0 when absent. countView
                        // writes it to textFive only while tab 1 is selected.
                        employeeWalletViewModel.countLive.postValue(resultData.data?.availableAmount?.toInt() ?: DEFAULT_CODE)
                        // Feeds queryView, whose observer calls updateExpiryText; a missing expiry
                        // date posts an empty string.
                        employeeWalletViewModel.queryLive.postValue(resultData.data?.expiryDate ?: "")
                    }
                    (requireActivity() as BaseActivity).dismissProgressAfter(250L)
                }

                is WalletAmountResponse -> {
                    if (resultData.status == 200) {
                        // Posting to the shared wallet LiveData lets its observer in onViewCreated
                        // write the balance and expiry text; a non-200 response leaves the
                        // previous value in place.
                        homeViewModel.wallet.postValue(resultData)
                    }
                    (requireActivity() as BaseActivity).dismissProgressAfter(250L)
                }

                else -> {}
            }

            else -> {}
        }
    }

    /**
     * Requests the wallet balance only for a logged-in user, using an empty patientId when none is
     * stored; the response is handled by the WalletAmountResponse branch of showResult.
     */
    fun fetchWalletAmount() {
        if (TestCartRepository.isLoggedIn()) {
            homeViewModel.fetchWalletDetails(
                WalletAmountDetailsReq(
                    WalletAmountAttributes(SecurePreferences.getLogin().getString("patientId").orEmpty())
                )
            ).observe(viewLifecycleOwner, FragmentResultObserver(this))
        }
    }

    /**
     * DEFAULT_CODE is the employee list's starting loaded-page marker and the fallback amount; the
     * two request codes are matched against results in showResult.
     */
    companion object {
        const val DEFAULT_CODE: Int = 0
        private const val WALLET_TXNS_REQ_CODE: Int = 8012
        private const val CUSTOM_WALLET_REQ_CODE: Int = 3008
    }
}
