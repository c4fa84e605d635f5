/*
 * Shows the user's refunds as a paged list, requesting 20 per page through
 * ApplicationViewModel2.getRefundData. It reuses a layout with two lists and a tab bar, hiding the
 * tabs and the second list. Results arrive in handleApiResult, which appends the items and uses
 * the response's own page and size fields to decide whether more pages exist. The isLoading,
 * endReached and currentPage fields are shared between the scroll listener and the result handler.
 * viewModel is lateinit and is assigned in onCreate before the first loadNextPage.
 */
package zalberen.com.zalberen.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.helpers.hide
import app.helpers.showView
import base.BaseActivity
import app.listeners2.ViewModelObserverForwarder
import app.network.Result2
import app.databinding.TabRecyclerBinding
import app.databinding.ToolbarBinding2
import app.ui.RefundAdapter
import app.viewmodel.ApplicationViewModel2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.payment.refund.RefundResponse

class MyRefundsActivity : BaseActivity() {
	private lateinit var binding: TabRecyclerBinding
	private lateinit var viewModel: ApplicationViewModel2
	private var isLoading = false
	private var endReached = false
	private var currentPage: Int = 1
	/**
	 * Built on first getAdapter call; onCreate adds a footer row before attaching it to the list.
	 */
	private val refundAdapter: RefundAdapter by lazy {
		RefundAdapter()
	}

	private val scrollListener = object : RecyclerView.OnScrollListener() {
		override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
			super.onScrolled(recyclerView, dx, dy)
			// The cast throws unless the list's layout manager is a LinearLayoutManager.
			val layoutManager = recyclerView.layoutManager as LinearLayoutManager
			val visibleItemCount: Int = layoutManager.childCount
			val totalItemCount: Int = layoutManager.itemCount
			val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
			// For example, first visible 14 plus 7 visible children is 21, which meets 21 items
			// (20 refunds plus footer), so the next page loads.
			if (!isLoading && !endReached && visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
				if (firstVisibleItemPosition >= 0) {
					loadNextPage()
				}
			}
		}
	}

	fun getAdapter() = refundAdapter

	fun loadNextPage() {
		if (!isLoading) {
			isLoading = true
			viewModel.getRefundData(currentPage, 20).observe(this, ViewModelObserverForwarder(this))
		}
	}

	override fun <T> handleApiResult(result: Result2<T>) {
		when (result) {
			is Result2.Loading -> {
			}
			is Result2.Success<*> -> {
				if (result.responseData is RefundResponse) {
					// Runs for any RefundResponse, whatever its status, so a non-200 reply leaves
					// currentPage unchanged and the next scroll retries it.
					getAdapter().removeFooter()
					isLoading = false
					if (result.responseData.status==200){
						val items = result.responseData.data?.result ?: emptyList()
						// The first page is recognised from the page number in the response, not
						// from currentPage.
						if (result.responseData.data?.page == 1) {
							getAdapter().items.clear()
							if (result.responseData.data?.result.isNullOrEmpty()) {
								binding.emptyText?.let {
									it.showView()
									it.text = it.context.getString(R.string.no_refunds_for_you)
								}
							} else {
								binding.emptyText?.hide()
							}
						}
						// Null entries from the response are dropped.
						getAdapter().addAll(items.filterNotNull())
						// More pages are assumed when the count reaches the reported size and is
						// nonempty, e.g. size 20 with 20 items adds a footer and moves to page 2,
						// while 12 items sets endReached. A missing size counts as 0, so any
						// nonempty page continues.
						if (items.size >= (result.responseData.data?.size?:0) && items.isNotEmpty()) {
							endReached = false
							getAdapter().addFooter()
							currentPage++
						} else {
							getAdapter().removeFooter()
							endReached = true
						}
						isLoading = false
					}
				}
			}
			is Result2.Error -> {
				getAdapter().removeFooter()
				isLoading = false
				super.handleApiResult(result)
			}
			else -> {

			}
		}
	}

	/**
	 * Reloads only when the adapter is empty; the footer is added first so a loading row shows
	 * while page 1 is fetched.
	 */
	override fun onPermissionGranted() {
		if (getAdapter().itemCount == 0) {
			getAdapter().addFooter()
			currentPage = 1
			loadNextPage()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val view = layoutInflater.inflate(R.layout.activity_my_orders_activty, null, false)
		// id of the view currently looked up, reported when it is missing
		var missingId = R.id.appBar
		if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBar) != null) {
			// The view IDs name orders and patients lists; listOne carries the refunds here.
			missingId = R.id.rvMyOrdersList
			val listOne = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvMyOrdersList)
			if (listOne != null) {
				missingId = R.id.rvPatients
				val listTwo = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvPatients)
				if (listTwo != null) {
					missingId = R.id.tabLayout
					val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
					if (tabLayout != null) {
						missingId = R.id.toolbar
						val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
						if (toolbarView != null) {
							val toolbar = ToolbarBinding2.bind(toolbarView)
							missingId = R.id.tvNoOrders
							val emptyText = ViewBindings.findChildViewById<TextView>(view, R.id.tvNoOrders)
							if (emptyText != null) {
								val layout = view as ConstraintLayout
								binding = TabRecyclerBinding(layout, listOne, listTwo, tabLayout, toolbar, emptyText)
								setContentView(layout)
								setupActionBar(binding.toolbar.toolbar, true, true, getString(R.string.my_refunds))
								// Only listOne is used, so the tabs and second list are hidden.
								binding.tabLayout?.hide()
								binding.listTwo?.hide()
								getAdapter().addFooter()
								binding.listOne?.let {
									it.adapter = getAdapter()
									it.addOnScrollListener(scrollListener)
								}
								// Must be assigned before loadNextPage, which reads viewModel.
								viewModel = ViewModelProvider(this)[ApplicationViewModel2::class.java]
								loadNextPage()
								return
							}
						}
					}
				}
			}
		}
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
	}
}
