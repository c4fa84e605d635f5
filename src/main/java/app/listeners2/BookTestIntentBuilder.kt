/*
 * Copies the review screen's order state into the extras of its launching intent and opens the
 * book-a-test screen for a result. The patient and the test list come from the first matching
 * items in the review adapter. The codes, order type and credit flag come from the view model.
 */
package app.listeners2

import android.os.Parcelable
import zalberen.com.zalberen.models.ReviewOrderItem
import zalberen.com.zalberen.ui.activities.BookATestActivity
import zalberen.com.zalberen.ui.activities.ReviewMyOrderActivity

class BookTestIntentBuilder(private val activity: ReviewMyOrderActivity) : () -> Unit{
    override fun invoke(){
        // If the intent carries no extras, nothing is added and the launch goes ahead with null
        // extras.
        val extras = activity.intent.extras
        extras?.apply {
            putString(
                "screenFlow",
                (activity.intent.extras?.getString("screenFlow"))
            )
            putString("fromScreen", "reviewOrderScreen")
            putParcelable(
                "familyMember",
                activity.viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.PatientDetails::class.java)
                    ?.patient
            )
            putInt("cityID", activity.cityId)


            val testsData =
                activity.viewModel.reviewAdapter.findFirstOfType(ReviewOrderItem.TestsData::class.java)
            // A missing or empty test list leaves orderTests unset instead of storing an empty
            // list.
            testsData?.testList?.apply {
                if (isNotEmpty())
                    putParcelableArrayList("orderTests", this as ArrayList<out Parcelable>)
            }
            putString("wareHouseCode", activity.viewModel.warehouseCode)
            putString("labCode", activity.viewModel.labCode)
            putString("orderModifyType", activity.viewModel.orderType)
            putBoolean("isCreditCustomer", activity.viewModel.creditCustomer)
        }

        // The booked-test outcome arrives through addTestResultLauncher, not here.
        activity.startActivityWithLauncher(
            BookATestActivity::class.java,
            extras,
            launcher = activity.addTestResultLauncher
        )
    }
}
