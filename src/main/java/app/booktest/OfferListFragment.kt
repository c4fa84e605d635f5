/*
 * Shows a paged list of offer banners. Pages load when the list is first shown and again when
 * scrolling reaches the bottom. loadOffers asks the activity-scoped PatientHomeViewModel for the
 * current page, and the answer comes back through showResult. showResult appends the items, then
 * either adds a placeholder and moves to the next page or marks the end of the list. The
 * isLoading, hasReachedEnd and page fields are shared between the scroll listener and showResult,
 * and together they make sure only one request runs at a time.
 */
package app.booktest

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseFragment
import app.base.FragmentResultObserver
import app.databinding.FragmentOfferListBinding
import app.helpers.CommonUtils
import app.helpers.SecurePreferences
import base.BaseActivity
import app.listeners2.MultiCallbackListener
import app.network.Result2
import app.ui.BannerAdapter
import app.viewmodel.PatientHomeViewModel
import order.util.NotifyEvents
import org.json.JSONObject
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.banner.HomeBannerResponse

class OfferListFragment : BaseFragment() {
    companion object {
        const val INITIAL_OFFSET = 0
    }

    /**
     * Built by hand in onCreateView and set to null in onDestroyView, so every binding!! access is
     * valid only while the view exists.
     */
    private var binding : FragmentOfferListBinding? = null
    private lateinit var viewModel : PatientHomeViewModel
    private val adapter by lazy {
        BannerAdapter()
    }
    /**
     * One-based page number sent with each request; it goes up by one after each page that looks
     * full.
     */
    var page = 1
    /**
     * Set once a page comes back short or empty; this stops the scroll listener from asking for
     * more.
     */
    private var hasReachedEnd = false
    private val scrollListener : OfferScrollListener by lazy {
        OfferScrollListener()
    }
    /**
     * Blocks overlapping requests. It is set in loadOffers and cleared when a banner response
     * or an error arrives.
     */
    private var isLoading = false

    inner class OfferScrollListener() : RecyclerView.OnScrollListener(){
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Assumes the RecyclerView uses a LinearLayoutManager; any other layout manager makes
            // this cast throw.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val pastVisibleItem = layoutManager.findFirstVisibleItemPosition()

            if (isLoading || hasReachedEnd){
                return
            }
            // Fires when the last visible position reaches the item count. For example, 5 visible
            // children from position 15 with 20 items gives 20 >= 20, so the next page loads.
            // findFirstVisibleItemPosition returns -1 on an empty list, and the second check rules
            // that case out.
            if (visibleItemCount + pastVisibleItem >= totalItemCount && pastVisibleItem >= 0) {
                loadOffers()
            }
        }
    }

    override fun <T> showResult(result: Result2<T>) {
        when(result){
            is Result2.Loading -> {
                return
            }
            is Result2.Success -> {
                when (val rd = result.responseData) {
                    is HomeBannerResponse -> {
                        // The footer is removed before anything else, so new items are not
                        // appended after it.
                        adapter.removeFooter()
                        binding!!.swipeToRefresh.isRefreshing = false
                        isLoading = false
                        // Only status 200 changes the list; any other status just ends the load
                        // with the list left as it was.
                        when (rd.status) {
                            200 -> {
                                val items = rd.data?.result?: emptyList()
                                // The first page replaces the list, and the empty label appears
                                // only when that first page has no items.
                                if (page == 1) {
                                    adapter.items.clear()
                                    CommonUtils.setVisibleIf(binding!!.tvNoOffersLabel, items.isEmpty())
                                }
                                adapter.addAll(items)

                                // A page counts as full when it holds at least data.size items.
                                // For example, with data.size 10, ten items move to page 2 with a
                                // new placeholder, while seven items set hasReachedEnd.
                                if (items.size >= (rd.data?.size ?: 0) && items.isNotEmpty()){
                                    hasReachedEnd = false
                                    adapter.addPlaceholder()
                                    page++
                                }
                                else{
                                    adapter.removeFooter()
                                    hasReachedEnd = true
                                }
                            }
                        }
                    }
                }
            }
            is Result2.Error -> {
                adapter.removeFooter()
                binding!!.swipeToRefresh.isRefreshing = false
                isLoading = false
                // After an error, the empty label appears only if no items are already shown.
                CommonUtils.setVisibleIf(binding!!.tvNoOffersLabel, adapter.itemCount == 0)
                super.showResult(result)
            }
            else -> Unit
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_offer_list, container, false)
        // Tracks which view was being looked up, so the exception can name the first one that is
        // missing.
        var missingId = R.id.rvOfferList
        val rvOfferList = ViewBindings.findChildViewById(view, R.id.rvOfferList) as RecyclerView?
        if (rvOfferList != null) {
            missingId = R.id.swipeToRefresh
            val swipeToRefresh = ViewBindings.findChildViewById(view, R.id.swipeToRefresh) as SwipeRefreshLayout?
            if (swipeToRefresh != null) {
                missingId = R.id.tvNoOffersLabel
                val tvNoOffersLabel = ViewBindings.findChildViewById(view, R.id.tvNoOffersLabel) as TextView?
                if (tvNoOffersLabel != null) {
                    // The root of fragment_offer_list must be a ConstraintLayout, or this cast
                    // throws.
                    val root = view as ConstraintLayout
                    binding = FragmentOfferListBinding(root, rvOfferList, swipeToRefresh, tvNoOffersLabel)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so currentPatient and processing are shared with other fragments
        // of the same activity.
        viewModel = ViewModelProvider(requireActivity())[PatientHomeViewModel::class.java]
        binding!!.rvOfferList.run {
            adapter = this@OfferListFragment.adapter.apply {
                // Clicks on banners with no redirectUrl are ignored; the rest go to the activity's
                // deep-link handler.
                onItemClick = {
                    if (it.redirectUrl != null) {
                        (requireActivity() as BaseActivity).handleDeepLink(
                            it.redirectUrl!!,
                            it.name,
                            viewModel.currentPatient.value,
                            viewModel.processing.value
                        )
                    }
                }
            }
        }
        binding!!.swipeToRefresh.setOnRefreshListener(MultiCallbackListener(this, 2))
        binding!!.rvOfferList.addOnScrollListener(scrollListener)
        // A placeholder is added before the first request, and showResult removes it when the
        // response arrives.
        adapter.addPlaceholder()
        loadOffers()
        // Sends an event whose screen key is this class's simple name.
        val params = JSONObject()
        params.put("screen",OfferListFragment::class.java.simpleName)
        NotifyEvents.sendNotify(params,OfferListFragment::class.java.simpleName,1)
    }

    fun loadOffers(){
        // Returns at once if a request is still running, so overlapping scroll callbacks send only
        // one request.
        if (isLoading) return
        isLoading = true
        val args = SecurePreferences.getLogin().getInt(-1, "cityId")
        // A stored cityId of -1, the default when none is saved, is sent as null.
        val cityId = if (args == -1) null else args
        // Observed with viewLifecycleOwner, so the observation ends when the view is destroyed.
        viewModel.fetchPatientReports(cityId, page).observe(viewLifecycleOwner, FragmentResultObserver(this))
    }
}
