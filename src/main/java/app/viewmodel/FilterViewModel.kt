/*
 * Keeps paging and selection state for a list of employee wallet transactions and starts their
 * page fetches. Each call to getAdapter hands the selection list to the adapter. The count
 * LiveData starts at 0 and is exposed read-only through countView, and queryView does the same for
 * the query.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import app.ui.WalletTransactionsAdapter

class FilterViewModel(application: Application) : AndroidViewModel(application) {
    var pageIndex = 1
    var isLoading = false
    val filters by lazy { WalletTransactionsAdapter() }
    val selectedIds by lazy { ArrayList<zalberen.com.zalberen.network.response.employee_wallet.WalletTransactionsItem>() }
    val countLive = MutableLiveData<Int>()
    val countView: LiveData<Int> get() = countLive
    val queryLive = MutableLiveData<String>()
    val queryView: LiveData<String> get() = queryLive
    var selectedTab = 0
    var resultCount = MutableLiveData<Int>()
    var isEmpty = false

    init {
        countLive.value = 0
    }

    // Hands the current selection to the adapter before returning it
    fun getAdapter(): WalletTransactionsAdapter {
        filters.transactions = selectedIds
        return filters
    }

    /** One page of the employee wallet's transactions, answered under requestCode. */
    fun getEmployeeWalletTransactions(requestCode: Int, page: Int, size: Int) = liveData(Dispatchers.IO) {
        // Each call returns a new LiveData, and the request code is passed along with the page and
        // size.
        TripleIntSuspend(requestCode, page, size)
    }
}
