/*
 * Shows paged promotional notifications in a RecyclerView backed by the view model's adapter.
 * onViewCreated wires the list, swipe and refresh, then requests page 1. Requests go through the
 * view model, and their results come back to handleResponse, which fills the list, advances
 * pageNumber and switches the empty view. Paging state is shared by pageNumber, isLoading and
 * isEndReached: loadNextPage sets isLoading and the success and error branches clear it. Mark-read
 * and delete answers arrive in the same method and are told apart by requestCode.
 */
package notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.NotificationsFragmentBinding
import app.helpers.hide
import app.helpers.showView
import app.network.Result2
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.notifications.PromotionalResponse

/**
 * The inbox's second page: the promotional notifications (the view model's adapter, sectionTwo),
 * loaded a page at a time as the list scrolls, with pull-to-refresh and swipe to delete.
 */
class NotificationsFragment : NotificationFragment<ViewBinding>() {

    /**
     * Cancelled once the delete request's answer arrives.
     */
    var loadJob: Job? = null
    /**
     * Next page to request. It starts at 1 and rises by one after each non-empty page.
     */
    var pageNumber = 1
    var isLoading = false
    var isEndReached = false

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val lm = recyclerView.layoutManager as LinearLayoutManager
            val first = lm.findFirstVisibleItemPosition()
            // Fires when the last visible row reaches the end of the list. For example, 8 rows
            // visible from position 12 with 20 items gives 20 >= 20. pageNumber != 1 keeps
            // scrolling from requesting before page 1 has returned, and first >= 0 skips the case
            // where no row is laid out.
            if (!isLoading && !isEndReached && pageNumber != 1 && lm.childCount + first >= lm.itemCount && first >= 0) {
                loadNextPage()
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        NotificationsFragmentBinding.inflate(inflater, container)

    fun loadNextPage() {
        isLoading = true
        // The page is captured now, so a later change to pageNumber does not alter this request.
        val page = pageNumber
        // Launched in the view model's scope, so the request is not tied to this fragment's view.
        viewModel.viewModelScope.launch { viewModel.getPromotionalNotifications(page, PAGE_SIZE) }
    }

    override fun <T> handleResponse(response: Result2<T>) {
        val binding = binding as NotificationsFragmentBinding
        val adapter = viewModel.adapter
        when (response) {
            is Result2.Loading -> if (!binding.refreshLayout.isRefreshing) binding.cvProgress.showView()
            is Result2.Success -> {
                binding.cvProgress.hide()
                when (val data = response.responseData) {
                    is PromotionalResponse -> {
                        binding.refreshLayout.isRefreshing = false
                        // A missing data block gives an empty list, which ends paging below.
                        val items = data.data?.transform().orEmpty()
                        // Page 1 replaces the list; later pages are appended. An empty page ends paging.
                        if (pageNumber == 1) adapter.notifications.clear()
                        adapter.notifications.addAll(items)
                        adapter.notifyDataSetChanged()
                        // For example, after page 1 returns 20 items pageNumber becomes 2, which
                        // also lets the scroll listener start requesting.
                        if (items.isEmpty()) isEndReached = true else pageNumber++
                        if (adapter.notifications.isEmpty()) {
                            binding.rvNotification.hide()
                            binding.lytNoNotifications.root.showView()
                        } else {
                            binding.lytNoNotifications.root.hide()
                            binding.rvNotification.showView()
                        }
                        viewModel.isRefreshing.postValue(true)
                        // Cleared only after the list is updated, so the scroll listener cannot
                        // request the same page again while this one is pending.
                        isLoading = false
                    }
                    is BaseResponse -> when (response.requestCode) {
                        // the selected promotional notification marked as read
                        7 -> {
                            // Matches by id rather than position, so every loaded item with the
                            // selected id is marked read and redrawn.
                            adapter.notifications.forEachIndexed { index, item ->
                                if (item.id == viewModel.selectedId) {
                                    item.isRead = 1
                                    adapter.notifyItemChanged(index)
                                }
                            }
                            viewModel.isRefreshing.postValue(true)
                        }
                        // all promotional notifications marked as read
                        8 -> {
                            adapter.notifications.forEach { it.isRead = 1 }
                            adapter.notifyDataSetChanged()
                            viewModel.isRefreshing.postValue(true)
                            Snackbar.make(binding.rootLayout, getString(R.string.all_notification), Snackbar.LENGTH_SHORT).show()
                        }
                        // the swiped notifications are deleted: the next swipe starts a new batch
                        DELETE_REQUEST -> {
                            // Stops the delayed-delete job now that its request has been answered.
                            loadJob?.cancel()
                            adapter.pendingIds.clear()
                        }
                        else -> super.handleResponse(response)
                    }
                    else -> super.handleResponse(response)
                }
            }
            is Result2.Error -> {
                binding.cvProgress.hide()
                binding.refreshLayout.isRefreshing = false
                // Cleared so scrolling can retry; pageNumber was not advanced, so the same page is
                // asked for again.
                isLoading = false
                // The error view replaces the list only when nothing is loaded. A failed later
                // page keeps the rows already shown.
                if (adapter.notifications.isEmpty()) {
                    binding.rvNotification.hide()
                    binding.lytNoNotifications.root.showView()
                    binding.lytNoNotifications.title.text = getString(R.string.something_went_wrong)
                    binding.lytNoNotifications.message.text = response.errorBody?.message ?: response.msg
                }
                // A failed delete also clears pendingIds, so the next swipe starts a new batch.
                if (response.requestCode == DELETE_REQUEST) adapter.pendingIds.clear()
            }
            else -> super.handleResponse(response)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as NotificationsFragmentBinding).run {
            rvNotification.layoutManager = LinearLayoutManager(requireContext())
            rvNotification.adapter = viewModel.adapter
            rvNotification.addOnScrollListener(scrollListener)
            ItemTouchHelper(SwipeToDeleteCallback(this@NotificationsFragment, requireContext())).attachToRecyclerView(rvNotification)
            viewModel.adapter.run {
                onItemClick = { item, event, _ -> handleNotificationEvent(item, event) }
                onActionClick = { item, actionData, _ -> handleNotificationAction(item, actionData) }
            }
            val refresh = RefreshAction(this@NotificationsFragment)
            refreshLayout.setOnRefreshListener { refresh() }
        }
        // First request; pageNumber is 1 here, so handleResponse replaces the list.
        loadNextPage()
        // Launched in the view lifecycle scope, so the error collection stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            loadNotifications(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.errorFlow, this@NotificationsFragment)
        }
    }

    companion object {
        /**
         * Number of notifications asked for in each page request.
         */
        const val PAGE_SIZE = 20
        /** Request code of the delayed delete sent after swipes on this page. */
        const val DELETE_REQUEST = 12
    }
}
