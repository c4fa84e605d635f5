/*
 * Backs the wallet screens. It fetches transactions on the IO dispatcher and maps a screen-type
 * number to a configured transaction fragment. It keeps three transaction lists and the adapters
 * that show them. Setting the screen type to 0 in init gives the fragment LiveData a value as soon
 * as it is observed.
 */
package app.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.api.WalletRepository
import app.booktest.WalletTransactionFragment
import app.ui.WalletCardTypeAdapter
import app.ui.WalletTransactionAdapter
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.network.request.wallet.WalletAmountDetailsReq
import zalberen.com.zalberen.network.response.wallet.WalletTransaction

class WalletViewModel(application: Application) : AndroidViewModel(application)  {
    /**
     * Passes 3008 as the request code. Each call yields a new LiveData that fetches when it first
     * becomes active.
     */
    fun fetchWalletDetails(request: WalletAmountDetailsReq) =
            liveData(Dispatchers.IO) {
                emit(WalletRepository.getTransactions(3008, request))
            }


    val screenTypeLive = MutableLiveData<Int>()
    /**
     * Every screen type that is set, even a repeated one, produces a newly created fragment.
     */
    val fragmentLive = screenTypeLive.switchMap {
        MutableLiveData<Fragment>().also { liveData ->
            liveData.value = when (it) {
                0,
                1,
                2 -> {
                    val fragment = WalletTransactionFragment()
                    fragment.arguments = Bundle().also { bundle ->
                        bundle.putInt("SCREEN_TYPE", when (it) {
                            0,
                            1 -> 1;
                            2 -> 2;
                            else -> 1
                        })
                    }
                    fragment
                }
                else -> {
                    // Any other type gets a fragment with no arguments at all.
                    WalletTransactionFragment()
                }
            }
        }
    }

    var amount: Float? = null
    var pageIndex = 0
    val allTransactions: ArrayList<WalletTransaction> by lazy { ArrayList<WalletTransaction>() }
    val creditTransactions: ArrayList<WalletTransaction> by lazy { ArrayList<WalletTransaction>() }
    val debitTransactions: ArrayList<WalletTransaction> by lazy { ArrayList<WalletTransaction>() }
    var selectedTab = 1
    val tabLive = MutableLiveData<Int>()

    val walletAdapter: WalletCardTypeAdapter by lazy { WalletCardTypeAdapter() }
    val transactionAdapter: WalletTransactionAdapter by lazy { WalletTransactionAdapter() }

    var isLastPage = false
    var isLoading = false

    init {
        screenTypeLive.value = 0
    }

    /**
     * An unknown or null tab leaves the adapter's current list in place but still refreshes it.
     */
    fun selectTab(tabGroup: Int?) = transactionAdapter.also {
        when (tabGroup) {
            0 -> it.transactions = allTransactions
            1 -> it.transactions = creditTransactions
            2 -> it.transactions = debitTransactions
        }
        it.notifyDataSetChanged()
    }

    /**
     * Each page goes into all three lists, then the adapter redraws whichever list it holds.
     */
    fun addTransactions(data: List<WalletTransaction>){
        allTransactions.addAll(data)
        creditTransactions.addAll(data)
        debitTransactions.addAll(data)
        transactionAdapter.notifyDataSetChanged()
    }
}
