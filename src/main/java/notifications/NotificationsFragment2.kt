/*
 * Shows notifications in a paged, swipeable list, loading 20 per page and appending each page as
 * it arrives. loadNextPage requests the page in currentPage. handleResponse receives results from
 * the view model's notificationsFlow while the view is started. It fills or replaces the adapter,
 * advances currentPage, and sets isLastPage when a page comes back empty. The flags isLoading,
 * isLastPage and isRefreshing are shared by the scroll listener, the pull-to-refresh listener and
 * handleResponse, and they gate when a new request may start. SwipeDeleteCallback writes loadJob
 * and the adapter's pendingIds; handleResponse clears these on certain request codes, and refresh
 * is blocked while pendingIds is non-empty.
 */
package notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import app.databinding.NotificationsFragmentBinding
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.flow.asSharedFlow
import app.helpers.hide
import app.helpers.postDelayed2
import app.helpers.showView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.network.Result2
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.notifications.GetNotificationsResponse

class NotificationsFragment2 : NotificationFragment<ViewBinding>() {

    /**
     * Holds the delayed deletion job started by SwipeDeleteCallback; each new swipe cancels it,
     * and so does request code 11.
     */
    var loadJob: Job? = null

    /**
     * Page number the next request asks for. It is 1 before the first page loads and after a
     * refresh, and the scroll listener waits until page 1 returns items and moves this to 2.
     */
    private var currentPage = 1

    /**
     * Set once a page returns no items; only a refresh clears it.
     */
    private var isLastPage = false

    /**
     * True from loadNextPage until a page result or an error arrives, so scrolling cannot start a
     * second request meanwhile.
     */
    private var isLoading = false

    /**
     * True during pull-to-refresh; on Loading, cvProgress is then not shown, since the refresh
     * layout shows its own indicator.
     */
    private var isRefreshing = false

    private lateinit var mLayoutManager: LinearLayoutManager

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val lm = recyclerView.layoutManager as LinearLayoutManager
            val visibleItemCount = lm.childCount
            val totalItemCount = lm.itemCount
            val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
            // Loads when the last item is in view: for example, 8 visible rows starting at
            // position 12 of 20 gives 8 + 12 >= 20. The >= 0 check skips NO_POSITION (-1), which
            // is reported when no row is laid out.
            if (!isLoading && !isLastPage && currentPage != 1
                && (visibleItemCount + firstVisibleItemPosition >= totalItemCount)
                && firstVisibleItemPosition >= 0
            ) {
                loadNextPage()
            }
        }
    }

    companion object {
        /**
         * Row that is scrolled to when no notification matches the search query.
         */
        const val DEFAULT_POSITION = 0
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        NotificationsFragmentBinding.inflate(inflater, container)

    /**
     * Handles Loading, Success and Error results; any other result, and any response type not
     * listed below, goes to the base class.
     */
    override fun <T> handleResponse(response: Result2<T>) {
        when (response) {
            is Result2.Loading -> {
                if (!isRefreshing) (binding!! as NotificationsFragmentBinding).cvProgress.showView()
            }
            is Result2.Success -> {
                val binding = binding!! as NotificationsFragmentBinding
                // cvProgress is hidden only when progressBar is currently visible.
                if (binding.progressBar.visibility == View.VISIBLE) binding.cvProgress.hide()
                binding.refreshLayout.isRefreshing = false
                when (val data = response.responseData) {
                    is GetNotificationsResponse -> data.apply {
                        // A null result list is treated as an empty page.
                        notificationList.result.orEmpty().run result@{
                            if (isNotEmpty()) {
                                binding.lytNoNotifications.root.hide()
                                binding.rvNotification.showView()
                                // Page 1 replaces the whole list; later pages append.
                                if (currentPage == 1) {
                                    viewModel.sectionOne.run {
                                        notifications.clear()
                                        notifications.addAll(this@result)
                                        notifyDataSetChanged()
                                        // searchQuery holds a notification id to open, and it is
                                        // handled only once a fresh first page is displayed.
                                        viewModel.searchQuery?.let { query ->
                                            if (query.isNotEmpty()) {
                                                // expand and scroll to the requested notification once the list is shown
                                                postDelayed2(500) {
                                                    // If several items match, the last one wins. If none
                                                    // match, the list scrolls to row 0 and only that row
                                                    // is redrawn.
                                                    var position = DEFAULT_POSITION
                                                    viewModel.sectionOne.notifications.forEachIndexed { index, item ->
                                                        if (item.id == viewModel.searchQuery) {
                                                            item.isRead = 1
                                                            item.isExpand = true
                                                            position = index
                                                        }
                                                    }
                                                    mLayoutManager.scrollToPositionWithOffset(position, 0)
                                                    viewModel.sectionOne.notifyItemChanged(position)
                                                    // Cleared so later page-1 loads do not reopen the
                                                    // same notification.
                                                    viewModel.searchQuery = null
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    viewModel.sectionOne.run {
                                        // New items go after the existing ones, and the whole
                                        // adapter is redrawn.
                                        val list = notifications
                                        list.addAll(this@result)
                                        notifications = list
                                        notifyDataSetChanged()
                                    }
                                }
                                viewModel.isRefreshing.postValue(true)
                                // Advanced only when the page had items. For example, if page 2
                                // comes back empty, currentPage stays at 2 and isLastPage is set
                                // instead.
                                currentPage++
                            } else {
                                // An empty later page keeps the items already shown. An empty
                                // page 1 clears the list. The empty view appears only when no
                                // items remain.
                                if (currentPage == 1) {
                                    viewModel.sectionOne.notifications.clear()
                                    viewModel.sectionOne.notifyDataSetChanged()
                                }
                                if (viewModel.sectionOne.notifications.isEmpty()) {
                                    binding.lytNoNotifications.root.showView()
                                    binding.rvNotification.hide()
                                } else {
                                    binding.lytNoNotifications.root.hide()
                                    binding.rvNotification.showView()
                                }
                                isLastPage = true
                            }
                            // Reset after every notifications page, empty or not, so the scroll
                            // listener may request the next one.
                            isLoading = false
                            isRefreshing = false
                        }
                    }
                    is BaseResponse -> when (response.requestCode) {
                        // selected notification marked as read
                        2 -> {
                            viewModel.sectionOne.run {
                                // Every row whose id equals selectedId is marked read and redrawn
                                // individually.
                                notifications.forEachIndexed { index, item ->
                                    if (item.id == viewModel.selectedId) {
                                        item.isRead = 1
                                        notifyItemChanged(index)
                                    }
                                }
                            }
                            viewModel.isRefreshing.postValue(true)
                        }
                        // all notifications marked as read
                        3 -> {
                            viewModel.sectionOne.run {
                                notifications.forEach { it.isRead = 1 }
                                notifyDataSetChanged()
                                viewModel.isRefreshing.postValue(true)
                                Snackbar.make(
                                    binding.rootLayout,
                                    getString(R.string.all_notification),
                                    Snackbar.LENGTH_SHORT
                                ).show()
                            }
                        }
                        6 -> {
                            // Sends the id in searchQuery as a one-item list, using an empty
                            // string when it is null.
                            viewModel.updateReadStatus(
                                listOf(viewModel.searchQuery.orEmpty())
                            )
                        }
                        11 -> {
                            // Stops the pending delayed deletion job and forgets the swiped ids,
                            // which lets pull-to-refresh run again.
                            loadJob?.cancel()
                            viewModel.sectionOne.pendingIds.clear()
                        }
                    }
                    else -> super.handleResponse(response)
                }
            }
            is Result2.Error -> {
                val binding = binding!! as NotificationsFragmentBinding
                if (binding.progressBar.visibility == View.VISIBLE) binding.cvProgress.hide()
                binding.refreshLayout.isRefreshing = false
                // Flags are reset so a later scroll or refresh can retry the same page;
                // currentPage is not advanced on failure.
                isLoading = false
                isRefreshing = false
                // The error text replaces the empty view only when there is nothing to show;
                // otherwise existing items stay visible.
                if (viewModel.sectionOne.notifications.isEmpty()) {
                    binding.rvNotification.hide()
                    binding.lytNoNotifications.root.showView()
                    binding.lytNoNotifications.title.text = getString(R.string.something_went_wrong)
                    // Uses the message from the error body when there is one, and the result's own
                    // msg otherwise.
                    binding.lytNoNotifications.message.text = response.errorBody?.message ?: response.msg
                }
                if (response.requestCode == 5) {
                    // Clearing pendingIds after this failure unblocks the refresh listener, which
                    // will not reload while ids are pending.
                    viewModel.sectionOne.pendingIds.clear()
                }
            }
            else -> super.handleResponse(response)
        }
    }

    /**
     * Marks a load as in progress and asks the view model for page currentPage with 20 items. The
     * page number is copied before launching, so a later change to currentPage cannot alter this
     * request.
     */
    fun loadNextPage() {
        isLoading = true
        viewModel.run {
            val page = currentPage
            viewModelScope.launch { getNotifications(page, 20) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept in a field so the search handling can scroll with an offset; the scroll listener
        // instead reads it back from the RecyclerView and casts it.
        mLayoutManager = LinearLayoutManager(requireContext())
        (binding!! as NotificationsFragmentBinding).run {
            rvNotification.run {
                layoutManager = mLayoutManager
                adapter = viewModel.sectionOne
                addOnScrollListener(scrollListener)
            }
            // Swipes on rows go to SwipeDeleteCallback, which uses this fragment for loadJob, the
            // binding and its lifecycleScope.
            ItemTouchHelper(
                SwipeDeleteCallback(this@NotificationsFragment2, requireContext())
            ).attachToRecyclerView(rvNotification)
            viewModel.sectionOne.run {
                // Clicks are forwarded to the base class handlers, and the position argument is
                // ignored.
                onItemClick = { item, event, _ -> handleNotificationEvent(item, event) }
                onActionClick = { item, actionData, _ -> handleNotificationAction(item, actionData) }
            }
            refreshLayout.setOnRefreshListener {
                // A refresh reloads page 1, which clears and replaces notifications. While swiped items
                // are still waiting to be deleted, no refresh is started.
                if (viewModel.sectionOne.pendingIds.isEmpty()) {
                    isRefreshing = true
                    currentPage = 1
                    isLastPage = false
                    loadNextPage()
                } else {
                    // deletions still pending: only stop the refresh indicator
                    lifecycleScope.launch {
                        // The indicator stays for two seconds before being cleared; this coroutine
                        // runs in the fragment's lifecycleScope.
                        delay(2_000)
                        (binding!! as NotificationsFragmentBinding).refreshLayout.isRefreshing = false
                    }
                }
            }
        }
        // First request, for page 1; the scroll listener stays idle until this returns items.
        loadNextPage()
        viewModel.run {
            val sharedNotifications = notificationsFlow.asSharedFlow()
            viewLifecycleOwner.run {
                lifecycleScope.launch {
                    // Results are collected on the view lifecycle, only while it is at least
                    // STARTED; collection stops below that state and starts again on return.
                    repeatOnLifecycle(Lifecycle.State.STARTED) { sharedNotifications.collect { handleResponse(it) } }
                }
            }
        }
    }
}
