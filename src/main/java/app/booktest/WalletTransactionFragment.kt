/*
 * Fragment that shows a wallet balance and a paged transaction list backed by a view model scoped
 * to the activity. onCreateView builds the binding by hand, onViewCreated wires the adapters from
 * the view model, and the scroll listener advances the page index when the end of the list is
 * reached. The loading flags and the page counter live in the view model, so the listener only
 * triggers requests. After onDestroyView clears the binding, any binding!! access throws.
 */
package app.booktest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.WalletBinding
import app.helpers.CommonUtils
import zalberen.com.zalberen.R
import app.viewmodel.WalletViewModel

class WalletTransactionFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding : WalletBinding ? = null
    /**
     * Obtained through ViewModelProvider(requireActivity()), so its state outlives recreation of
     * this fragment's view.
     */
    lateinit var viewModel: WalletViewModel
    private val scrollListener = WalletScrollListener()

    // Requests the next page once the list has been scrolled to its end.
    inner class WalletScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

            // Returns early while a page is loading or after the last page, so repeated scroll
            // events do not post duplicate requests.
            if (viewModel.isLoading || viewModel.isLastPage)
                return

            // For example, 10 visible children starting at position 40 out of 50 items gives 50 >=
            // 50, so the next page is requested. The non-negative check excludes the -1 returned
            // when nothing is visible.
            if ((visibleItemCount + firstVisibleItem) >= totalItemCount && firstVisibleItem >= 0) {
                // The pre-increment saves the new index in the view model before posting it, so
                // the next trigger continues from there.
                viewModel.tabLive.postValue(++viewModel.pageIndex)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.wallet_transaction_fragment, container, false)
        // id tracks the view currently being looked up, so the exception message names the first
        // one that is missing.
        var id = R.id.clytAvailBal
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clytAvailBal) != null) {
            id = R.id.rvCardType
            val rvCardType = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvCardType)
            if (rvCardType != null) {
                id = R.id.rvWalletList
                val rvWalletList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvWalletList)
                if (rvWalletList != null) {
                    id = R.id.tvAvailableBalance
                    val tvAvailableBalance = ViewBindings.findChildViewById<TextView>(view, R.id.tvAvailableBalance)
                    if (tvAvailableBalance != null) {
                        val root = view as NestedScrollView
                        binding = WalletBinding(root, rvCardType, rvWalletList, tvAvailableBalance)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when no arguments bundle is set; getInt returns 0 for a missing key.
        val screenType : Int ? = arguments ?. getInt("SCREEN_TYPE")
        viewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]

        CommonUtils.hide(binding!!.rvCardType)
        binding!!.tvAvailableBalance?.text = getString(R.string.amount,viewModel.amount)
        val availCashLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        val layoutmanager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        val itemDecoration = DividerItemDecoration(requireContext(), layoutmanager.orientation)


        binding!!.rvCardType.adapter = viewModel.walletAdapter
        binding!!.rvCardType.layoutManager = availCashLayoutManager

        // The list's adapter comes from the view model and depends on the screen type.
        binding!!.rvWalletList.adapter = viewModel.selectTab(screenType)
        binding!!.rvWalletList.layoutManager = layoutmanager
        // Index -1 appends the divider after any existing decorations.
        binding!!.rvWalletList.addItemDecoration(itemDecoration, -1)
        binding!!.rvWalletList.addOnScrollListener(scrollListener)
    }

}
