/*
 * Writes the wallet's points cash value, formatted with no decimals, into the home header; a null
 * response, data or amount clears the text instead.
 */
package app.booktest

import app.helpers.CommonUtils
import zalberen.com.zalberen.network.response.wallet.WalletAmountResponse

class WalletAmountObserver( private val fragment: HomeFragment
) : (WalletAmountResponse?) -> Unit{
    override fun invoke(walletResponse: WalletAmountResponse?) {
        val amountText = walletResponse?.let { response ->
            response.data?.let { data ->
                data.pointsCashValue?.let { amount ->
                    CommonUtils.formatFloatNoDecimals(amount)
                }
            }
        }
        fragment.binding!!.header.walletAmount.setText(amountText ?: "")
    }
}
