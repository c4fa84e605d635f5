/*
 * Shows the user's prescription history as a paged list, requesting 20 items at a time from the
 * view model and appending each page as the user scrolls near the end. onCreate checks that the
 * required views exist, builds the binding, and calls init to attach the adapter and scroll
 * listener. It then requests page 1 and the config list. Every result comes back through
 * handleApiResult via ViewModelObserverForwarder, which picks the branch by response type: history
 * page, deletion result or config list. The page, isLoading and endReached fields are shared by
 * the scroll listener and the result handler, so duplicate requests are blocked and loading stops
 * after a short page.
 */
package zalberen.com.zalberen.ui.activities

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.helpers.CommonUtils
import app.helpers.addDividerDecoration
import app.helpers.hide
import app.helpers.showView
import base.BaseActivity
import app.listeners2.ViewModelObserverForwarder
import app.network.Result2
import app.databinding.PrescriptionHistoryBinding
import app.ui.PrescriptionHistoryAdapter
import app.ui.fragments.DeleteRequestBottomSheet
import ui.listeners.NavigationClickListener
import app.viewmodel.ConfigViewModel4
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import zalberen.com.zalberen.R
import zalberen.com.zalberen.database.ConfigEntity
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.prescription.history.PrescriptionHistoryResponse
import zalberen.com.zalberen.network.response.prescription.history.PrescriptionItem

class MyPrescriptionHistoryActivity : BaseActivity() {
	private lateinit var binding: PrescriptionHistoryBinding
	private lateinit var mLayoutManager: LinearLayoutManager
	private lateinit var myPrescriptionHistoryAdapter: PrescriptionHistoryAdapter
	/**
	 * Created on first access; the same instance is handed to the adapter as configData and
	 * receives the loaded configs.
	 */
	private val configViewModel: ConfigViewModel4 by lazy {
		ViewModelProvider(this)[ConfigViewModel4::class.java]
	}
	/**
	 * Next page to request; it advances only after a page comes back with 20 or more items.
	 */
	private var page =  1
	/**
	 * Set while a request is in flight and cleared on success or error, so repeated scroll events
	 * cannot start a second request.
	 */
	private var isLoading = false
	private var endReached: Boolean = false
	private val scrollListener = object : RecyclerView.OnScrollListener() {
		override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
			super.onScrolled(recyclerView, dx, dy)
			val visibleItemCount = mLayoutManager.childCount
			val totalItemCount = mLayoutManager.itemCount
			val firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition()
			// Loads more once the last visible row reaches the end, e.g. first visible 15 plus 6
			// visible children is 21, which meets 21 items (20 rows plus placeholder).
			if (!isLoading && !endReached && firstVisibleItemPosition+visibleItemCount>=totalItemCount) {
				// findFirstVisibleItemPosition returns -1 when nothing is laid out, so no load is
				// started then.
				if (firstVisibleItemPosition >= 0) {
					loadNextPage()
				}
			}
		}
	}

	fun getViewModel(): ConfigViewModel4 {
		return configViewModel
	}

	/**
	 * Clears isLoading before loadNextPage so the page-1 request is sent even if an earlier
	 * request was still pending.
	 */
	fun resetList() {
		page = 1
		endReached = false
		isLoading = false
		myPrescriptionHistoryAdapter.clear()
		myPrescriptionHistoryAdapter.addPlaceholderItem()
		loadNextPage()
	}

	override fun <T> handleApiResult(result: Result2<T>) {
		when(result){
			is Result2.Loading-> showLoadingMessage(this)
			is Result2.Success<*> ->{
				dismissProgressAfter(250)
				// The runtime type of responseData decides which request this result answers.
				if (result.responseData is PrescriptionHistoryResponse) {
					if (result.responseData.status == 200) {
						// Drops the placeholder row that was added before the request.
						myPrescriptionHistoryAdapter.removeFooter()
						val prescriptions = result.responseData.data?.result
						// Only the first page replaces the list contents and decides whether the
						// empty text shows; later pages just append.
						if (page == 1) {
							myPrescriptionHistoryAdapter.clear()
							if (prescriptions.isNullOrEmpty()) {
								binding.emptyText?.showView()
							} else {
								binding.emptyText?.hide()
							}
						}
						prescriptions?.let { myPrescriptionHistoryAdapter.addAll(it) }
						// A full page means more may follow, e.g. 20 items adds a placeholder and
						// moves to page 2, while 7 items sets endReached and stops further loads.
						if ((prescriptions?.size ?: 0) >= 20) {
							endReached = false
							myPrescriptionHistoryAdapter.addPlaceholderItem()
							page++
						} else {
							endReached = true
						}
						isLoading = false
					} else {
						// page and endReached stay unchanged, so the next scroll to the end asks
						// for the same page again.
						myPrescriptionHistoryAdapter.removeFooter()
						isLoading = false
					}
				} else if (result.responseData is BaseResponse){
					if (result.responseData.status == 200){
						CommonUtils.showLongToast(this, getString(R.string.deleted_msg_prescription))
						// Reloads from page 1 so the deleted entry disappears from the list.
						resetList()
					}
				} else if (result.responseData is List<*>) {
					dismissProgressAfter(250)
					when (result.requestCode) {
						// Matches the request code passed to getConfigs in onCreate.
						4004 -> {
							@Suppress("UNCHECKED_CAST")
							getViewModel().configs = result.responseData as List<ConfigEntity>
						}
					}
				}
			}
			is Result2.Error -> {
				// Clearing the footer and flag lets a later scroll retry the same page.
				myPrescriptionHistoryAdapter.removeFooter()
				isLoading = false
				dismissProgressAfter(250)
				super.handleApiResult(result)
			}
			else ->{}
		}
	}

	fun loadNextPage() {
		if (!isLoading) {
			isLoading = true
			getViewModel().getAllPrescriptionHistory(page, 20).observe(this, ViewModelObserverForwarder(this))
		}
	}

	override fun onPermissionGranted() {
		if (myPrescriptionHistoryAdapter.itemCount == 0) resetList()
	}

	override fun init() {
		mLayoutManager =  LinearLayoutManager(this)
		myPrescriptionHistoryAdapter = PrescriptionHistoryAdapter()
		binding.recyclerView?.apply {
			addDividerDecoration()
			layoutManager = this@MyPrescriptionHistoryActivity.mLayoutManager
			addOnScrollListener(scrollListener)
			myPrescriptionHistoryAdapter.configData = getViewModel()
			// Each tap opens a confirmation sheet; confirming sends deletePrescription, and its
			// BaseResponse then triggers resetList.
			myPrescriptionHistoryAdapter.onItemClick = { item: PrescriptionItem ->
				DeleteRequestBottomSheet().also { infoDialog ->
					infoDialog.onResult = {
						getViewModel().deletePrescription(item)
							.observe(this@MyPrescriptionHistoryActivity, ViewModelObserverForwarder(this@MyPrescriptionHistoryActivity))
					}
					infoDialog.show(supportFragmentManager, MyPrescriptionHistoryActivity::class.java.name)
				}
			}
			this.adapter = this@MyPrescriptionHistoryActivity.myPrescriptionHistoryAdapter
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Each required view is looked up in turn, and missingId tracks the current one so the
		// exception names the first view not found.
		val view = layoutInflater.inflate(R.layout.activity_my_prescription_history, null, false)
		// id of the view currently looked up, reported when it is missing
		var missingId = R.id.ablToolBar
		if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.ablToolBar) != null) {
			missingId = R.id.rvMyPrescriptionHistory
			val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvMyPrescriptionHistory)
			if (recyclerView != null) {
				missingId = R.id.toolBar
				val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolBar)
				if (toolbar != null) {
					missingId = R.id.tvNoHistory
					val emptyText = ViewBindings.findChildViewById<TextView>(view, R.id.tvNoHistory)
					if (emptyText != null) {
						missingId = R.id.tvTopBarHistoryTitle
						// The title view is only checked for presence; it is not passed into the
						// binding.
						if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTopBarHistoryTitle) != null) {
							val layout = view as ConstraintLayout
							binding = PrescriptionHistoryBinding(layout, recyclerView, toolbar, emptyText)
							setContentView(layout)
							binding.toolbar.also {
								setSupportActionBar(it)
								it.setNavigationOnClickListener(NavigationClickListener(this, 2))
							}
							// init must run first because the adapter is lateinit and is used
							// right after it.
							init()
							myPrescriptionHistoryAdapter.addPlaceholderItem()
							loadNextPage()
							getViewModel().getConfigs(4004, "order_status").observe(this,  ViewModelObserverForwarder(this))
							return
						}
					}
				}
			}
		}
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
	}
}
