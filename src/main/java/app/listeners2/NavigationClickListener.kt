/*
 * Routes clicks by `$id`. Id 0 clears BookATestActivity's search bar and then either goes back,
 * when its intent carries "finish" = true, or opens CartActivity with the current selection put
 * into the extras bundle. Id 1 opens TutorialsActivity from WhatsNewActivity with fromScreen 2.
 * Any other id closes RefundPopupFragment and runs its onDismissAction. The stored object is cast
 * in each branch and must match the id.
 */
package app.listeners2

import base.BaseActivity
import android.view.View
import androidx.core.os.bundleOf
import app.ui.fragments.RefundPopupFragment
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.BookATestActivity
import zalberen.com.zalberen.ui.activities.CartActivity
import zalberen.com.zalberen.ui.activities.WhatsNewActivity
import zalberen.com.zalberen.ui.tutorials.TutorialsActivity

class NavigationClickListener(private val activity: Any?, private val `$id`: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (`$id`) {
            0 -> { // Go back or open the cart
                val activity = activity as BookATestActivity
                val binding = activity.binding

                binding.edtSearchBar.text?.clear()

                // The `== true` comparison treats missing extras or a missing key as false.
                val finishFlag = activity.intent?.extras?.getBoolean("finish") == true
                if (finishFlag) {
                    activity.onBackPressed()
                    // The transition override comes after onBackPressed, so it applies to the
                    // animation of leaving the screen.
                    activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                } else {
                    val bundle = activity.intent?.extras
                    // If the intent has no extras, nothing is added and CartActivity is started
                    // with a null bundle.
                    bundle?.let {
                        it.putParcelableArrayList("cartTests", activity.viewModel.selectedTests)
                        // A null minCount is stored as cityID -1, and the null boolean fields
                        // below are stored as false.
                        it.putInt("cityID", activity.viewModel.minCount ?: -1)
                        it.putBoolean("isCreditCustomer", activity.viewModel.countEnabled ?: false)
                        it.putBoolean("allowRadiology", activity.viewModel.wellnessSelected ?: false)
                        it.putParcelable("familyMember", activity.viewModel.patient)
                    }
                    BaseActivity.startActivityWithAnim(
                        activity, CartActivity::class.java,
                        bundle, null, 12, 42, false, 36
                    )
                }
            }
            1 -> { // Start tutorials activity
                val activity = activity as WhatsNewActivity
                val data = bundleOf(Pair("fromScreen", 2))
                BaseActivity.startActivityWithAnim(activity, TutorialsActivity::class.java, data, null, 0, 0, false, 60)
            }
            else -> {
                val fragment = activity as RefundPopupFragment
                // dismiss() runs before the dismiss action.
                fragment.dismiss()
                fragment.onDismissAction.invoke()
            }
        }
    }
}
