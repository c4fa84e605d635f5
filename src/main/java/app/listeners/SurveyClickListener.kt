/*
 * Dispatches a click to one of five actions by type. Type 0 builds a SurveyRequest and submits it
 * on the IO dispatcher, using the fragment's visible questions and the slider rating. A
 * FragmentResultObserver receives the result, bound to the fragment's view lifecycle. Type 2
 * builds an anchored filter popup whose item and dismiss listeners share the fragment's state. The
 * other types forward a click, dial a number, or go back.
 */
package app.listeners

import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.lifecycle.liveData
import app.base.FragmentResultObserver
import app.booktest.ReportTrendsFragment
import app.helpers.CommonUtils
import app.helpers.PatientUtils
import app.listeners2.OptionPickClickListener
import app.listeners2.PopupDismissListener
import app.ui.ParametersAdapter2
import app.ui.fragments.LabVisitConfirmedFragment
import app.viewmodel.SubmitSurveyAction
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.request.survey.OptionAnswerItem
import zalberen.com.zalberen.network.request.survey.QuestionAnswerItem
import zalberen.com.zalberen.network.request.survey.SurveyAttributes
import zalberen.com.zalberen.network.request.survey.SurveyRequest
import zalberen.com.zalberen.phleborating.SurveyFragment
import zalberen.com.zalberen.ui.notifications.ZoomImageViewActivity

class SurveyClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> { // SurveyFragment: submit the survey
                val fragment = target as SurveyFragment
                val minValue = fragment.binding!!.rangeSlider.value
                // A slider value of 0 counts as no rating chosen, so only values above 0 submit;
                // otherwise a toast asks for a rating.
                if (minValue > 0) {
                    val surveyArr = ArrayList<QuestionAnswerItem>()
                    // Copies only the questions the adapter currently shows, which the slider
                    // listener filters by score, with each option's answer.
                    fragment.adapter.surveys?.forEach {
                        val options = ArrayList<OptionAnswerItem>()
                        it.options?.forEach { optionItem ->
                            options.add(OptionAnswerItem(optionItem.option, optionItem.answer, optionItem.id))
                        }
                        surveyArr.add(QuestionAnswerItem(options, it.id, it.question))
                    }
                    // The first survey item that has optionsRating supplies the rating question.
                    val optionsFromSurveyArray = fragment.surveyItems?.firstOrNull { it.optionsRating != null }
                    val optionsArr = ArrayList<OptionAnswerItem>()
                    optionsFromSurveyArray?.optionsRating?.forEach { optionItem ->
                        optionsArr.add(OptionAnswerItem(optionItem.option, "${fragment.binding!!.rangeSlider.value.toInt()}", optionItem.id))
                    }
                    // This entry is always appended; if no item has optionsRating, its options
                    // list is empty and its id and question are null.
                    surveyArr.add(QuestionAnswerItem(optionsArr, optionsFromSurveyArray?.id, optionsFromSurveyArray?.question))
                    val orderId = fragment.phleboRatingViewModel.order?.id
                    val phleboId = fragment.phleboRatingViewModel.phleboId
                    val surveyReq = SurveyRequest(SurveyAttributes(surveyArr, phleboId, orderId))
                    // Observing with viewLifecycleOwner stops delivery once the fragment's view is
                    // destroyed.
                    liveData(Dispatchers.IO) { SubmitSurveyAction(surveyReq, 1204)().invoke(this) }.observe(fragment.viewLifecycleOwner, FragmentResultObserver(fragment))
                } else {
                    CommonUtils.showShortToast(fragment, fragment.getString(R.string.please_select_the_rating))
                }
            }
            1 -> { // ParametersAdapter2.EditTextViewHolder: forward the click to the edit text
                val holder = target as ParametersAdapter2.EditTextViewHolder
                // performClick runs the edit text's own click handling as if the row itself had
                // been tapped.
                holder.binding.edtOtherDetail.performClick()
            }
            2 -> { // ReportTrendsFragment: show the filter popup
                val fragment = target as ReportTrendsFragment
                // Any open drop-down is hidden before a new popup is built.
                fragment.hideDropDown()
                val optionsPopup = ListPopupWindow(fragment.requireContext())
                with(optionsPopup) {
                    fragment.binding!!.filterBinding.filterTxt.setDrawableEnd(true)
                    // The popup matches the clicked view's width, so v must be non-null here.
                    setWidth(v!!.width)
                    this.height = WindowManager.LayoutParams.WRAP_CONTENT
                    anchorView = v
                    isModal = true
                    // The popup is anchored to the clicked view and opens 10 pixels below it;
                    // being modal, it takes touch focus until dismissed.
                    verticalOffset = 10
                    setBackgroundDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.popup_bg))
                    val stringArray = fragment.resources.getStringArray(R.array.filterList)
                    val arrayAdapter = ArrayAdapter(fragment.requireContext(), R.layout.filter_popup_layout, stringArray)
                    setAdapter(arrayAdapter)
                    // The pick listener gets the same string array that backs the adapter, so a
                    // clicked position maps to the shown label.
                    setOnItemClickListener(OptionPickClickListener(fragment, v, stringArray, optionsPopup, 1))
                    setOnDismissListener(PopupDismissListener(fragment, 1))
                    this.show()
                }
            }
            3 -> { // LabVisitConfirmedFragment: dial the shown number
                val fragment = target as LabVisitConfirmedFragment
                // Dials the text shown in labCity, or an empty string when that view or its text
                // is null.
                PatientUtils.dialPhone(fragment.requireContext(), fragment.binding.filterState.labCity?.text?.toString() ?: "")
            }
            else -> { // ZoomImageViewActivity: go back
                val activity = target as ZoomImageViewActivity
                activity.onBackPressed()
            }
        }
    }
}
