/*
 * Shows family members whose consentStatus is 2 in a paged list with pull-to-refresh, and handles
 * a patient merge step around that list. The scroll listener calls loadMoreMembers, which marks a
 * request as in flight, appends a footer row and asks FamilyConsentViewModel for the current
 * pageNumber. handleApiResult routes each result by its type and request code: it fills the
 * adapter and members, then advances pageNumber or sets isLastPage. A 1802 success sets
 * mergeCompleted and calls fetchLinkedPatient. totalCount acts as a screen state: it starts at 1,
 * becomes 2 after a refresh launched from a dynamic link with action 16, and a back press steps it
 * from 2 back to 1 before the screen can close.
 */
package zalberen.com.zalberen.patientmerge

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.lifecycle.asLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import app.helpers.SecurePreferences
import app.helpers.TestCartRepository
import com.google.android.material.appbar.MaterialToolbar
import base.BaseActivity
import app.listeners2.ViewModelObserverForwarder
import handlers.IntentResultHandler
import handlers.RefreshListener
import app.databinding.MyFamilyBinding
import app.network.Result2
import app.actions.ConsentTypeChangeHandler
import app.actions.FamilyConsentViewModel
import app.actions.FamilyListLoadHandler
import app.actions.MemberSelectionHandler
import app.actions.NavigationClickListener
import app.actions.PasswordClickListener
import app.actions.SelfMemberAdder
import app.actions.TitleUpdater
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.DynamicLinkData
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.familyconsent.FamilyMember
import zalberen.com.zalberen.network.response.familyconsent.FamilyMembersResponse

open class MyFamilyActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any other use, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: MyFamilyBinding
    lateinit var familyViewModel: FamilyConsentViewModel
    /**
     * Set only once onCreateOptionsMenu has run, so it is null until then.
     */
    var menuItem: MenuItem? = null
    var isRefreshing = false
    var mergeCompleted = false
    var patientRegistered = false
    /**
     * The Flow is turned into LiveData once per activity; the first-page branch of handleApiResult
     * re-attaches its observer.
     */
    private val cartEventData = TestCartRepository.cartEventBuffer.asLiveData()

    override fun <T> handleApiResult(result: Result2<T>) {

        when (result) {
            is Result2.Loading -> {
                // Codes 1800, 1801 and 1802 all show the loading message; any other Loading value
                // leaves the screen unchanged.
                when (result.data) {
                    1800 ->
                        showLoadingMessage()

                    1801 ->
                        showLoadingMessage()

                    1802 ->
                        showLoadingMessage()
                }
            }

            is Result2.Success -> {
                when (result.responseData) {
                    is FamilyMembersResponse -> {
                        if (result.responseData.status == 200) {
                            when (result.requestCode) {
                                5002 -> {
                                    // The footer placeholder added by loadMoreMembers is removed
                                    // before new rows arrive, so it never stays among the real
                                    // members.
                                    familyViewModel.adapter.removeFooter()

                                    val data = result.responseData.data

                                    data?.let { responseData ->
                                        val familyMembers = ArrayList<FamilyMember>()

                                        // Page 1 means a fresh load or a refresh. The old rows are
                                        // dropped, and the cart observer is swapped for one bound
                                        // to this page's new list, so at most one SelfMemberAdder
                                        // from this method stays attached.
                                        if (familyViewModel.pageNumber == 1) {
                                            familyViewModel.adapter.clear()

                                            cartEventData.removeObservers(this@MyFamilyActivity)
                                            cartEventData
                                                .observe(
                                                    this@MyFamilyActivity,
                                                    SelfMemberAdder(familyMembers)
                                                )
                                        }

                                        // Only members with consentStatus 2 are kept. Entries for
                                        // other patients are added only if both the entry and its
                                        // consentPatientId are non-null.
                                        responseData.familyMembers?.let { responseFamilyMembers ->
                                            responseFamilyMembers.filter { member ->
                                                member?.consentStatus == 2
                                            }.forEach { m ->
                                                if (m?.consentPatientId?.id != SecurePreferences.getInstance().getString(
                                                        "patientId"
                                                    )
                                                ) {
                                                    if (m != null && m.consentPatientId != null) {
                                                        familyMembers.add(m)
                                                    }
                                                } else {
                                                    // The signed-in patient's own entry only passes on its linked flag
                                                    familyMembers.firstOrNull()?.consentPatientId?.isLinked =
                                                        m?.consentPatientId?.isLinked ?: false
                                                }
                                            }

                                            // Posting only a non-empty list means an empty page
                                            // does not hand FamilyListLoadHandler an empty update.
                                            if (familyMembers.isNotEmpty()) {
                                                familyViewModel.members.postValue(familyMembers)
                                            }
                                        }

                                        // A non-empty page advances to the next page. An empty or
                                        // missing page sets isLastPage to true, and the scroll
                                        // listener only loads while isLastPage is false, so paging
                                        // stops.
                                        if (!responseData.familyMembers.isNullOrEmpty()) {
                                            familyViewModel.pageNumber++
                                        } else {
                                            familyViewModel.isLastPage = true
                                        }
                                    }

                                    // Clearing isLoading here is what lets the scroll listener and
                                    // loadMoreMembers request the next page.
                                    familyViewModel.isLoading = false
                                    viewBinding.swipeRefresh.isRefreshing = false

                                    // This runs only for a refresh started by a dynamic link with
                                    // action 16 (see onCreate). After that first successful page,
                                    // totalCount moves to 2, and onBackPressed then undoes that
                                    // state.
                                    if (familyViewModel.isRefreshing) {
                                        familyViewModel.isRefreshing = false
                                        familyViewModel.totalCount.postValue(2)
                                    }
                                }

                                1801 -> {
                                    dismissProgressAfter(250L)

                                    val responseFamilyMembers =
                                        result.responseData.data
                                            ?.mergedFamilyMembers

                                    // A null list leaves the screen unchanged. Only an empty list
                                    // calls showEmptyState, and null entries are dropped before
                                    // the remaining members are added.
                                    if (responseFamilyMembers != null) {
                                        if (responseFamilyMembers.isNotEmpty()) {
                                            familyViewModel.adapter.addAll(responseFamilyMembers.filterNotNull())
                                        } else {
                                            showEmptyState()
                                        }
                                    }
                                }
                            }
                        } else if (result.requestCode == 5002) {
                            // A non-200 page response still clears the footer and the loading
                            // flags. Without this, isLoading would stay true and paging would
                            // never resume.
                            familyViewModel.adapter.removeFooter()
                            familyViewModel.isLoading = false
                            viewBinding.swipeRefresh.isRefreshing = false
                        }
                    }

                    is BaseResponse -> {
                        dismissProgressAfter(250L)
                        if (result.responseData.status == 200) {
                            when (result.requestCode) {
                                // Only a 200 answer to request 1802 sets mergeCompleted and
                                // reloads the linked patient. Other codes just dismiss the
                                // progress.
                                1802 -> {
                                    mergeCompleted = true
                                    fetchLinkedPatient()
                                }
                            }
                        }
                    }
                }
            }

            is Result2.Error -> {
                // Resets the same paging state as the success path, so a failed page can be
                // retried by scrolling. The error is then passed on to BaseActivity.
                dismissProgressAfter(250L)
                familyViewModel.adapter.removeFooter()
                familyViewModel.isLoading = false
                viewBinding.swipeRefresh.isRefreshing = false
                super.handleApiResult(result)
            }

            else -> dismissProgressAfter(250L)
        }
    }

    /**
     * Does nothing here; subclasses override it to show something when request 1801 returns an
     * empty merged list.
     */
    open fun showEmptyState() {
    }

    /**
     * Created as a property initializer, so registration happens during construction, before the
     * activity is started, as the Activity Result API requires.
     */
    val intentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        IntentResultHandler(this)
    )

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            super.onScrolled(recyclerView, dx, dy)

            val layoutManager = recyclerView.layoutManager
            // Other layout managers are ignored, so paging only works with a LinearLayoutManager.
            if (layoutManager is LinearLayoutManager) {
                val visibleItemCount = layoutManager.getChildCount()

                val totalItemCount = layoutManager.getItemCount()
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                // Loads the next page only when no request is in flight and isLastPage is still
                // false.
                if (!familyViewModel.isLoading &&
                    !familyViewModel.isLastPage
                    && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0
                ) {
                    loadMoreMembers(this@MyFamilyActivity)
                }
            }
        }
    }

    open fun setupViews() {
        viewBinding.patientList.apply {
            adapter = familyViewModel.adapter
            addOnScrollListener(scrollListener)
        }

        // The string goes through toastMessage, whose TitleUpdater observer is registered in
        // onCreate before this method runs.
        familyViewModel.toastMessage.postValue(
            this.getString(R.string.my_family)
        )

        setupActionBar(
            viewBinding.toolbarLayout.toolBar as MaterialToolbar,
            true,
            true,
            ""
        )

        viewBinding.swipeRefresh.setOnRefreshListener(
            RefreshListener(this)
        )

        viewBinding.continueButton.setOnClickListener(
            NavigationClickListener(this, 0)
        )
    }

    /**
     * Resets paging to page 1 and clears isLoading and isLastPage, so the next loadMoreMembers
     * call is not blocked. Posting null members and totalCount 1 tells the observers attached in
     * onCreate to start over.
     */
    fun refreshMembers() {
        viewBinding.swipeRefresh.isRefreshing = true
        familyViewModel.isLoading = false
        familyViewModel.isLastPage = false
        familyViewModel.pageNumber = 1

        familyViewModel.adapter.clear()
        familyViewModel.members.postValue(null)
        familyViewModel.totalCount.postValue(1)
    }

    fun fetchLinkedPatient() {
        // The list and the selection are cleared even when no selected member id exists, in which
        // case no request is made.
        familyViewModel.adapter.clear()
        familyViewModel.adapter.selectedPatients.clear()

        familyViewModel.selectedMember?.consentPatientId?.id
            ?.let {
                // The request runs on Dispatchers.IO. It first emits Loading 1801, one of the
                // codes handleApiResult answers with showLoadingMessage, and then emits the
                // patient detail result.
                liveData<Result2<*>>(context = Dispatchers.IO) {
                    emit(
                        Result2.Loading<Nothing>(
                            1801
                        )
                    )

                    emit(
                        familyViewModel
                            .getPatientDetailLoggedIn(it)
                    )
                }.observe(this, ViewModelObserverForwarder(this))
            }
    }

    override fun onBackPressed() {
        // While totalCount is 2, back returns to state 1 instead of closing. Only from any other
        // state does it send the patientRegistered local broadcast (if that flag is set) and
        // finish.
        if (familyViewModel.totalCount.value == 2) {
            familyViewModel.isRefreshing = false
            familyViewModel.totalCount.postValue(1)
        } else {
            if (patientRegistered) {
                LocalBroadcastManager
                    .getInstance(this)
                    .sendBroadcast(Intent("patientRegistered"))
            }
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = MyFamilyBinding.inflate(layoutInflater)
        setContentView(viewBinding.rootView)

        familyViewModel =
            ViewModelProvider(this)[FamilyConsentViewModel::class.java]
        // Page results from getFamilyMembers arrive through membersResult and are forwarded by
        // ViewModelObserverForwarder.
        familyViewModel.membersResult.observe(
            this,
            ViewModelObserverForwarder(this)
        )

        val dynamicLinkData =
            this.intent.extras?.getParcelable<DynamicLinkData>("dynamicLinkData")
        // Only a dynamic link with action 16 turns on refresh mode. That hides the merge menu item
        // and lets the first successful page switch totalCount to 2.
        familyViewModel.isRefreshing = dynamicLinkData?.action == 16

        familyViewModel.toastMessage.observe(
            this,
            TitleUpdater(this).let { title -> Observer<String?> { title(it.orEmpty()) } }
        )

        // postValue delivers on the main thread later, and LiveData hands its latest value to the
        // observer registered next, so ConsentTypeChangeHandler still receives 1.
        familyViewModel.totalCount.postValue(1)

        familyViewModel.totalCount.observe(
            this,
            ConsentTypeChangeHandler(this)
        )

        familyViewModel.adapter.onMemberSelected = MemberSelectionHandler(this)

        familyViewModel.members.observe(
            this,
            FamilyListLoadHandler(this)
        )

        // Called last so that every LiveData observer above is attached before setupViews posts
        // the title and wires the list.
        setupViews()
    }

    final override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.merge_patient, menu)
        menuItem = menu?.findItem(R.id.menu_merge)
        menuItem?.actionView?.let {
            it.setOnClickListener(PasswordClickListener(this, INITIAL_VALUE))
        }
        // The item stays hidden when the screen opened in refresh mode.
        menuItem?.isVisible = !familyViewModel.isRefreshing
        return true
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up button goes through onBackPressed, so it follows the same two-step
            // back as the system back. Every item returns true, so no selection reaches the
            // default handling.
            onBackPressed()
        }
        return true
    }

    companion object {
        const val INITIAL_VALUE = 0

        fun loadMoreMembers(activity: MyFamilyActivity) {
            // A totalCount of 4 blocks paging entirely. The isLoading check stops repeated
            // onScrolled events from sending duplicate requests.
            if (!activity.familyViewModel.isLoading &&
                activity.familyViewModel.totalCount.value != 4
            ) {
                activity.familyViewModel.isLoading = true
                // An empty FamilyMember serves as the footer row. It is inserted at the last index
                // and later dropped by removeFooter on success, a non-200 answer or an error.
                activity.familyViewModel.adapter.hasFooter = true
                activity.familyViewModel.adapter.items
                    .add(FamilyMember())
                activity.familyViewModel.adapter.notifyItemInserted(
                    activity.familyViewModel.adapter.itemCount - 1
                )

                // Requests the current pageNumber, which advances only after a non-empty
                // successful page, so a failed page is requested again.
                activity.familyViewModel.getFamilyMembers(
                    activity.familyViewModel.pageNumber
                )
            }
        }
    }
}
