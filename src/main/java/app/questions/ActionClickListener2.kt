/*
 * Handles clicks for several screens through one View.OnClickListener. actionId picks a branch,
 * and that branch casts target to the type it expects, so a target of another type throws
 * ClassCastException on click. Branch 0 scrolls a question list back, 1 opens the cart menu, and 2
 * clears the order-type filter and reloads. Any other id leaves the wallet sheet for payment
 * methods.
 */
package app.questions

import android.view.View
import app.base.BookATestDialog
import zalberen.com.zalberen.questions.QuestionsBottomFragment
import zalberen.com.zalberen.ui.activities.BookATestActivity
import zalberen.com.zalberen.ui.activities.MyOrdersActivity
import zalberen.com.zalberen.ui.activities.PaymentMethodsActivity
import base.BaseActivity
import app.listeners2.BookTestTextUpdater
import app.helpers.CommonUtils
import app.ui.fragments.WalletBottomSheetFragment

/** Click listener shared by several screens; [actionId] selects which handler runs on [target]. */
class ActionClickListener2(val target: Any, val actionId: Int) :
        View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                val t = target as QuestionsBottomFragment
                val lastVisibleItemPosition =
                    CommonUtils.getLastVisiblePosition(
                        t.viewBinding!!.listView
                    )
                // Scrolls back by one only when the last visible item is past the top, e.g. last
                // visible 3 goes to 2; at 0 nothing moves.
                if (lastVisibleItemPosition > 0) {
                    t.viewBinding!!.listView.smoothScrollToPosition(
                        lastVisibleItemPosition - 1
                    )
                }
            }
            1 -> {
                val t = target as BookATestActivity
                val testsMenuFragment =
                    t
                        .cartMenuManager.value
                        .apply {
                            // The fragment from cartMenuManager gets a new BookTestTextUpdater
                            // tied to the activity before show() is called.
                            bookTestTextUpdater =
                                BookTestTextUpdater(t, this)
                        }
                testsMenuFragment.show(
                    t.supportFragmentManager,
                    BookATestDialog::class.java.simpleName
                )
            }
            2 -> {
                target as MyOrdersActivity
                val mainBinding = target.binding
                CommonUtils.hide(mainBinding.cvOrderType)
                target.binding.checkBox.setChecked(false)
                target.orderTypeFilter = ""
                // The reload runs last, after the card is hidden, the checkbox is unchecked and
                // the filter is emptied, so it sees the cleared filter.
                target.checkDateRangeAndReload()
            }
            else -> {
                target as WalletBottomSheetFragment
                target.dismiss()
                (target.activity as BaseActivity)
                    .startActivityWithAnim(
                        PaymentMethodsActivity::class.java, target.arguments?.apply {
                            putString(
                                "screenFlow",
                                "wallet"
                            )
                            putString(
                                "amountToDeposit", target.arguments?.getFloat(
                                    "amountAdded"
                                )?.toString()
                            )
                        },
                        animType = 12
                    )
            }
        }
    }
}
