/*
 * Builds the wallet transaction screen and updates it from network results. onCreate inflates the
 * layout, checks each required view, builds the binding by hand, sets up the toolbar and tabs, and
 * stores the passed wallet balance in WalletViewModel. handleApiResult then adds each page of
 * transactions to the view model and toggles the empty-list label. viewModel and binding are
 * lateinit and set only in onCreate, so results must not be handled before onCreate succeeds.
 */
package zalberen.com.zalberen.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.ActivityWalletTransactionDetailsBinding
import app.databinding.ToolbarBinding2
import app.helpers.CommonUtils
import base.BaseActivity
import app.listeners2.TabPositionListener
import app.listeners2.WalletTransactionsLambda
import app.network.Result2
import app.viewmodel.WalletViewModel
import app.views.ViewLookup
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.wallet.WalletTransactionsListResponse

class WalletTransactionDetailsActivity : BaseActivity() {
    lateinit var viewModel: WalletViewModel
    lateinit var binding: ActivityWalletTransactionDetailsBinding

    /**
     * Loading shows a progress message, and Success and Error both hide it after 250 ms; any other
     * Result2 is ignored.
     */
    override fun <T> handleApiResult(result: Result2<out T>) {
        when (result) {
            is Result2.Loading -> showLoadingMessage(this)

            is Result2.Success -> {
                when (result.responseData) {
                    is WalletTransactionsListResponse -> {
                        // A response whose status is not 200 changes nothing here, including
                        // isLoading, but progress is still dismissed below.
                        if (result.responseData.status == 200) {
                            viewModel.isLoading = false
                            when {
                                !result.responseData.transactions.isNullOrEmpty() -> {
                                    viewModel.addTransactions(result.responseData.transactions)
                                    // The elvis operator binds tighter than ==, so this reads
                                    // (page ?: 1) == 1, and a null page counts as the first page.
                                    if (result.responseData.page ?: 1 == 1) {
                                        // Each time fragmentLive emits, its value is cast to
                                        // Fragment and added into lytFragmentContainer.
                                        viewModel.fragmentLive.observe(
                                            this,
                                            Observer {
                                                addFragmentWithId(
                                                    it as Fragment,
                                                    R.id.lytFragmentContainer,
                                                )
                                            },
                                        )
                                        CommonUtils.hide(binding.tvNoTxns)
                                    }
                                }
                                else -> {
                                    // Here a null page is not equal to 1, so an empty response
                                    // without a page number leaves the label hidden.
                                    if (result.responseData.page == 1) {
                                        CommonUtils.showView(binding.tvNoTxns)
                                    }
                                    // An empty or null list on any page marks the end of the list.
                                    viewModel.isLastPage = true
                                }
                            }
                        }
                    }
                }
                dismissProgressAfter(250)
            }

            is Result2.Error -> {
                dismissProgressAfter(250)
                super.handleApiResult(result)
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so the root's layout params come only from the XML.
        val view = layoutInflater.inflate(R.layout.activity_wallet_transaction_details, null, false)
        // Bind the layout's views; the id of the first missing one is reported below
        var id = R.id.lytFragmentContainer
        if ((ViewLookup.findChildViewById(view, R.id.lytFragmentContainer) as FrameLayout?) != null) {
            id = R.id.lytToolBar
            if ((ViewLookup.findChildViewById(view, R.id.lytToolBar) as AppBarLayout?) != null) {
                id = R.id.tabLayout
                val tabLayout = ViewLookup.findChildViewById(view, R.id.tabLayout) as TabLayout?
                if (tabLayout != null) {
                    id = R.id.toolbar
                    val toolbarView: View? = ViewLookup.findChildViewById(view, R.id.toolbar)
                    if (toolbarView != null) {
                        val toolbar = ToolbarBinding2.bind(toolbarView)
                        val tvNoTxns = ViewLookup.findChildViewById(view, R.id.tvNoTxns) as TextView?
                        if (tvNoTxns != null) {
                            // The root is cast directly, so a layout whose root is not a
                            // ConstraintLayout fails with ClassCastException.
                            val root = view as ConstraintLayout
                            binding = ActivityWalletTransactionDetailsBinding(root, tabLayout, toolbar, tvNoTxns)
                            setContentView(root)
                            // The view model is created after setContentView and before the code
                            // below reads and writes it.
                            viewModel = ViewModelProvider(this)[WalletViewModel::class.java]
                            val toolBar = binding.toolbar.toolBar as MaterialToolbar
                            setupActionBar(
                                toolBar,
                                true,
                                true,
                                "",
                            )
                            binding.toolbar.titleText.text = getString(R.string.title_wallet_transaction)
                            // With no extras, amount becomes null; with extras but no
                            // "walletBalance" key, Bundle.getFloat returns 0f.
                            viewModel.amount = intent.extras?.getFloat("walletBalance")
                            binding.tabLayout.addOnTabSelectedListener(TabPositionListener(this))
                            viewModel.tabLive.observe(this, Observer(WalletTransactionsLambda(this)))
                            // Returning here skips the exception, which is reached only when a
                            // lookup fails.
                            return
                        }
                        // This view's id is set only after its lookup fails, since the toolbar
                        // lookup has already passed.
                        id = R.id.tvNoTxns
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the first missing view for the
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
