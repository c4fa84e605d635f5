/*
 * Runs one of six click actions chosen by the integer type fixed at construction. The untyped
 * context is cast to the class that type expects: a navigation, an order reload, a tutorial page
 * step, a posted result code, a cart reset with sheet close, or, for any other type, dismissing an
 * order options fragment.
 */
package app.listeners

import android.view.View
import app.booktest.SharedReportsFragment
import app.helpers.TestCartRepository
import app.orders.OrderOptionsFragment
import app.ui.fragments.CorporateBenefitsSheet
import androidx.navigation.NavOptions
import zalberen.com.zalberen.R
import zalberen.com.zalberen.phleborating.PhleboRatingActivity
import zalberen.com.zalberen.ui.activities.MyOrderTrackingActivity
import zalberen.com.zalberen.ui.activities.TutorialActivity

/**
 * If the context is not the class its type expects, the click throws ClassCastException;
 * construction does not check this.
 */
class ActivityClickListener(val context: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // Pops the back stack up to and including surveyFragment, so back does not return to
            // the survey.
            0 -> (context as PhleboRatingActivity).navController.navigate(
                R.id.action_survey_to_phlebo_rating,
                null,
                NavOptions.Builder().setPopUpTo(R.id.surveyFragment, true).build()
            )
            1 -> (context as MyOrderTrackingActivity).fetchOrderDetails()
            2 -> (context as TutorialActivity).also { activity ->
                if (activity.currentPage == activity.layoutIds.size - 1) {
                    activity.finish()
                } else {
                    activity.currentPage++
                    if (activity.currentPage >= activity.layoutIds.size - 1) {
                        activity.binding.firstButton.text = activity.getString(R.string.get_started_btn_finish_text)
                    }
                    activity.binding.pager.currentItem = activity.currentPage
                }
            }
            // The live data is posted, not set, so observers see 1003 later on the main thread.
            3 -> (context as SharedReportsFragment).familyMemberConsentDetailsViewModel.apply { resultLiveData.postValue(1003) }
            4 -> (context as CorporateBenefitsSheet).also { sheet ->
                TestCartRepository.apply {
                    // Both cart fields are cleared before sheet.dismiss() is called.
                    employeeBenefits = null
                    familyMembers = null
                }
                sheet.dismiss()
            }
            else -> (context as OrderOptionsFragment).dismiss()
        }
    }
}
