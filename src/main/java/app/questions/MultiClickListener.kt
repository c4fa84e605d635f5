/*
 * Dispatches clicks for six kinds of target through one View.OnClickListener, with actionId
 * choosing both the branch and the cast. Branch 0 steps through a question list. On its last item
 * it builds a survey request from every adapter item and sends it off the main thread, feeding
 * results to SurveyResponseHandler while a loading message shows. The other branches open a date
 * picker with a year range, log water glasses for today, forward an item click, toggle a dropdown
 * card, and move from the wallet sheet to transaction details.
 */
package app.questions

import app.ui.TestInfoAdapter
import android.os.Bundle
import androidx.lifecycle.liveData
import app.network.Result2
import app.viewmodel.AscvdSurveyLambda
import kotlinx.coroutines.Dispatchers
import android.view.View
import zalberen.com.zalberen.questions.QuestionsBottomFragment
import zalberen.com.zalberen.questions.SurveyResponseHandler
import zalberen.com.zalberen.questions.network.ASCVDSurveyAttributes
import zalberen.com.zalberen.questions.network.ASCVDSurveyRequest
import zalberen.com.zalberen.questions.network.ASCVDSurveyResultItem
import zalberen.com.zalberen.ui.activities.MyOrdersActivity
import zalberen.com.zalberen.ui.activities.WalletTransactionDetailsActivity
import zalberen.com.zalberen.ui.activities.WellnessRecordActivity
import app.ui.listeners.DatePickerDialog2
import app.booktest.ReportTrendsFragment
import base.BaseActivity
import app.listeners2.DateSetListener2
import app.helpers.CommonUtils
import app.helpers.DateTimeUtils
import app.ui.fragments.WalletBottomSheetFragment

/** Click listener shared by several screens; [actionId] selects which handler runs on [target]. */
class MultiClickListener(val target: Any, val actionId: Int) :
        View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                val t = target as QuestionsBottomFragment
                val lastVisibleItemPosition =
                    CommonUtils.getLastVisiblePosition(
                        t.viewBinding!!.listView
                    )
                // On the last question the answers are submitted, otherwise the list moves on
                if (lastVisibleItemPosition == t.adapter.itemCount - 1) {
                    // Gathers the itemIds of all answers into one set, so an id repeated across
                    // questions appears once. Unlike each question's own list, this set keeps null
                    // entries.
                    val aspirinSet = mutableSetOf<String?>()
                    val questionsList =
                        t.adapter.items.map {
                            it?.itemId?.let { rr -> aspirinSet.addAll(rr) }
                            // Builds one result per adapter item; a null item yields a result
                            // whose fields are all null.
                            ASCVDSurveyResultItem(
                                it?.answer?.id, it?.questionId, it?.itemId?.filterNotNull(),
                                it?.answer?.option
                            )
                        }
                    val surveyItem =
                        ASCVDSurveyAttributes(
                            t.viewModel.patient?.id,
                            questionsList,
                            aspirinSet.toList(),
                            t.viewModel.orderId,
                            t.viewModel.phone
                        )
                    val askItem = ASCVDSurveyRequest(surveyItem)
                    // The loading message goes up before the request starts, and the handler built
                    // from the fragment receives each emitted Result2.
                    BaseActivity.showLoadingMessage(t.baseActivity)
                    val responseHandler = SurveyResponseHandler(t)
                    // The liveData builder runs AscvdSurveyLambda on Dispatchers.IO once it is
                    // observed. Tying it to viewLifecycleOwner stops delivery when the fragment's
                    // view is destroyed.
                    liveData(Dispatchers.IO, block = AscvdSurveyLambda(askItem)).observe(
                        t.viewLifecycleOwner
                    ) { responseHandler(it as Result2<*>) }
                } else {
                    // Moves forward one item. For example, with 5 items and item 2 last visible it
                    // scrolls to 3; had item 4 been last visible, the survey would have been sent
                    // instead.
                    t.viewBinding!!.listView.smoothScrollToPosition(
                        lastVisibleItemPosition + 1
                    )
                }
            }
            1 -> {
                val t = target as MyOrdersActivity
                val datePicker: DatePickerDialog2 =
                    DatePickerDialog2().apply {
                        // With a selected index, the range runs from that index to index plus 2,
                        // e.g. 5 to 7. With none, both bounds equal getMinimumYear().
                        minYear = t.selectedDateRangeIndex ?: DateTimeUtils.getMinimumYear()
                        maxYear = t.selectedDateRangeIndex?.plus(2) ?: DateTimeUtils.getMinimumYear()
                        onDateSetListener = DateSetListener2(t, this, 0)
                    }
                datePicker.show(t.supportFragmentManager, "")
            }
            2 -> {
                val t = target as WellnessRecordActivity
                // Only today's record can change. A missing tag becomes the text "null", and that
                // or any non-numeric tag fails parsing, so glasses is passed on as null.
                if (t.date == DateTimeUtils.getCurrentDate()) {
                    val glasses = v?.tag.toString().toIntOrNull()
                    t.updateWaterGlasses(true, glasses)
                }
            }
            3 -> {
                target as TestInfoAdapter
                target.onItemClick.invoke()
            }
            4 -> {
                target as ReportTrendsFragment
                val binding = target.binding!!
                val summaryCard = binding.cvDropDown
                // The card toggles only when the dropdown adapter has items; a null adapter or
                // list counts as empty. The arrow turns to 180 degrees when the card is shown and
                // back to 0 when it is hidden.
                if (target.paramsDropdownAdapter?.items?.isNotEmpty() == true) {
                    if (summaryCard.visibility == View.GONE) {
                        CommonUtils.showView(summaryCard)
                        target.binding!!.ivExpand.setRotation(
                            180f
                        )
                    } else {
                        CommonUtils.hide(summaryCard)
                        target.binding!!.ivExpand.setRotation(
                            0f
                        )
                    }
                }
            }
            else -> {
                target as WalletBottomSheetFragment
                target.dismiss()
                (target.activity as BaseActivity).startActivityWithAnim(
                    WalletTransactionDetailsActivity::class.java, Bundle().apply {
                        // The balance falls back to 0f when the view model, wallet, its value or
                        // its data is null.
                        putFloat(
                            "walletBalance", target.viewModel?.wallet?.value?.data?.walletBalance ?: 0f
                        )
                    }, animType = 12
                )
            }
        }
    }
}
