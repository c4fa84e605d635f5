/*
 * Shows a survey screen whose question list is filtered by a slider rating, and handles the
 * results of a request started when the view is created. onCreateView checks the layout, builds a
 * SliderBinding and takes two view models scoped to the host activity, so their state is shared
 * with other fragments of that activity. onViewCreated wires the adapter, the slider and button
 * listeners, and calls observeSurvey, whose results reach showResult through a
 * FragmentResultObserver on this fragment. A successful survey-question response fills the list,
 * and a successful plain response either opens the phlebo rating screen or leaves this one.
 */
package zalberen.com.zalberen.phleborating

import base.BaseActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import app.base.FragmentResultObserver
import com.google.android.material.slider.Slider
import app.databinding.SliderBinding
import app.helpers.CommonUtils
import kotlinx.coroutines.Dispatchers
import app.listeners.PhleboRatingViewModel
import app.listeners.SurveyClickListener
import app.listeners.SurveySliderListener
import app.network.Result2
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.survey.SurveyItem
import zalberen.com.zalberen.network.response.survey.SurveyQnsResponse
import app.ui.SurveyAdapter
import app.viewmodel.AppViewModel2
import app.viewmodel.SubmitWithCode

class SurveyFragment : BaseFragment() {

    /**
     * Holds the full list from the last non-empty response, while the adapter gets only the subset
     * that matches currentRating.
     */
    var surveyItems: List<SurveyItem>? = null
    /**
     * Starts at 0, so a response that arrives before the rating changes is filtered against 0.
     */
    var currentRating: Int = 0
    var binding: SliderBinding? = null
    val adapter = SurveyAdapter()
    private lateinit var surveyViewModel: AppViewModel2
    /**
     * Assigned in onCreateView, so the plain-response branch of showResult relies on the view
     * having been created.
     */
    lateinit var phleboRatingViewModel: PhleboRatingViewModel

    override fun <T> showResult(result: Result2<T>) {
        if (result is Result2.Loading) {
            // Every branch casts the host to BaseActivity, so any other host activity fails with
            // ClassCastException.
            BaseActivity.showLoadingMessage(requireActivity() as BaseActivity)
        } else if (result is Result2.Success<*>) {
            // The type of responseData picks the branch, and SurveyQnsResponse is tested first, so
            // a survey-question response never reaches the toast-and-navigate branch.
            val data = result.responseData
            (requireActivity() as BaseActivity).dismissProgressAfter(250L)

            if (data is SurveyQnsResponse) {
                // Any status other than 200 only hides the progress.
                if (data.status == 200) {
                    data.data?.result?.let {
                        // A null or empty result leaves both surveyItems and the adapter
                        // unchanged.
                        if (it.isNullOrEmpty()) return@let

                        surveyItems = it
                        // Both bounds are inclusive: with currentRating 3, an item with minScore 3
                        // and maxScore 5 is kept, and one with minScore 4 is dropped.
                        adapter.surveys = it.filter { item ->
                            return@filter item.minScore <= currentRating && currentRating <= item.maxScore
                        }
                        // The adapter's list is replaced wholesale, so a full refresh is
                        // requested.
                        adapter.notifyDataSetChanged()
                    }
                }
            } else if (data is BaseResponse) {
                if (data.status == 200) {
                    CommonUtils.showShortToast(this, data.message ?: "")
                    // Opens the rating screen only when the rating is not yet submitted, the order
                    // is a home collection and its status equals 6; a null order fails both
                    // checks.
                    if (!phleboRatingViewModel.isSubmitted && phleboRatingViewModel.order?.isHomeCollection == true && phleboRatingViewModel.order?.status == 6) {
                        // Popping up to surveyFragment inclusively removes this screen from the
                        // back stack, so going back from the rating screen skips the survey.
                        NavHostFragment.findNavController(this).navigate(
                            R.id.action_survey_to_phlebo_rating, null,
                            NavOptions.Builder().setPopUpTo(R.id.surveyFragment, true).build()
                        )
                        // Keeps the back press below from also running after the navigation.
                        return
                    }
                    requireActivity().onBackPressed()
                }
            }
        } else if (result is Result2.Error) {
            (requireActivity() as BaseActivity).dismissProgressAfter(250L)
            // Errors go to BaseFragment's own handling once the progress is dismissed.
            super.showResult(result)
        }
    }

    fun observeSurvey() {
        // The block runs on the IO dispatcher once the LiveData has an active observer, and
        // SubmitWithCode is given the builder's scope. Binding the observer to viewLifecycleOwner
        // stops delivery when the view is destroyed.
        liveData<Any>(Dispatchers.IO) { SubmitWithCode("order_created", 1203)(this) }
            .observe(viewLifecycleOwner, FragmentResultObserver(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_survey, container, false)
        // Every view of the layout must be present; the first missing id is reported
        var missingId = R.id.btnDone
        val actionButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnDone)
        if (actionButton != null) {
            // constraintLayout4, endGuideLine, startGuideLine and tvQuestionRowHeader are only
            // checked for presence and are not kept in the binding.
            missingId = R.id.constraintLayout4
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraintLayout4) != null) {
                missingId = R.id.endGuideLine
                if (ViewBindings.findChildViewById<Guideline>(view, R.id.endGuideLine) != null) {
                    missingId = R.id.ivSmiley
                    val smileyView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivSmiley)
                    if (smileyView != null) {
                        missingId = R.id.ratingBar
                        val slider = ViewBindings.findChildViewById<Slider>(view, R.id.ratingBar)
                        if (slider != null) {
                            missingId = R.id.rvQuestionsList
                            val listView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvQuestionsList)
                            if (listView != null) {
                                missingId = R.id.startGuideLine
                                if (ViewBindings.findChildViewById<Guideline>(view, R.id.startGuideLine) != null) {
                                    missingId = R.id.tvQuestionRowHeader
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvQuestionRowHeader) != null) {
                                        missingId = R.id.tvRatingValue
                                        val ratingValueView =
                                            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvRatingValue)
                                        if (ratingValueView != null) {
                                            // The root view must be a ConstraintLayout, or this
                                            // cast throws.
                                            binding = SliderBinding(
                                                view as ConstraintLayout, actionButton, smileyView, slider, listView,
                                                ratingValueView
                                            )

                                            // ViewModelProvider on the activity returns the same
                                            // instances to every fragment of that activity.
                                            surveyViewModel =
                                                ViewModelProvider(requireActivity())[AppViewModel2::class.java]
                                            phleboRatingViewModel =
                                                ViewModelProvider(requireActivity())[PhleboRatingViewModel::class.java]
                                            return this.binding!!.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId then holds that view's id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, any binding!! use throws NullPointerException.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // postValue hands the text over asynchronously, and observers of the shared view model
        // receive it on the main thread.
        phleboRatingViewModel.toastMessage.postValue(getString(R.string.rate_your_experience))

        // binding!! holds here because onCreateView either set binding or threw.
        binding!!.rvMessage.adapter = adapter
        // Runs on every view creation, so each new view starts a new request.
        observeSurvey()
        binding!!.btnAction.isEnabled = true

        binding!!.rangeSlider.addOnChangeListener(SurveySliderListener(this))
        binding!!.btnAction.setOnClickListener(SurveyClickListener(this, 0))
    }

}
