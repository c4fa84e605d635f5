/*
 * Handles a Result2 for QuestionsBottomFragment: it always dismisses the progress, on success
 * stores the response's data id as the view model's phone and reports SUBMIT, and on error toasts
 * the server message.
 */
package zalberen.com.zalberen.questions

import base.BaseActivity
import app.helpers.CommonUtils
import app.network.Result2
import zalberen.com.zalberen.questions.network.ASCVDSurveyResponse

class SurveyResponseHandler(val fragment: QuestionsBottomFragment) : (Result2<*>) -> Unit {
    override fun invoke(result: Result2<*>) {
        BaseActivity.dismissProgressQuick(fragment.baseActivity)

        if (result is Result2.Success<*>) {
            // A null response leaves phone null, but SUBMIT is still reported.
            fragment.viewModel.phone = (result.responseData as ASCVDSurveyResponse?)?.data?.id
            fragment.actionListener?.invoke(QuestionsBottomFragment.Action.SUBMIT)
        } else if (result is Result2.Error) {
            CommonUtils.showToastMessage(
                fragment,
                result.errorBody?.message,
            )
        }
    }
}
