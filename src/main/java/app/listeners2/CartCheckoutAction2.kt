/*
 * Builds the cart screen's checkout action. When it runs, it logs a proceed-to-checkout event with
 * the cart's test count and tests. It then copies the patient, tests, source screen and credit
 * flag into the given bundle and opens the lab list.
 */
package app.listeners2

import base.BaseActivity
import android.os.Bundle
import order.util.NotifyEvents
import zalberen.com.zalberen.ui.activities.CartActivity
import zalberen.com.zalberen.ui.activities.LabListActivity

fun CartCheckoutAction2(activity: CartActivity,arg:Bundle?): () -> Unit = {
    NotifyEvents.welmeTix(
        "PROCEED_TO_CHECKOUT",
        NotifyEvents.buildOrderNotify(
            activity.cartViewModel.cartTests.size ,
            tests = activity.cartViewModel.cartTests
        )
    )

    arg?.putParcelable("familyMember", activity.cartViewModel.patient)
    arg?.putParcelableArrayList("cartTestItem", activity.cartViewModel.cartTests)
    arg?.putString("fromScreen", "cartScreen")
    arg?.putBoolean("isCreditCustomer", activity.cartViewModel.creditCustomer)

    BaseActivity.startActivityWithAnim(
        activity,
        LabListActivity::class.java,
        arg
    )
}
