/*
 * Lets the user score an experience out of ten on a seek bar, answer survey questions whose score
 * range fits that rating, and submit both. Questions come through SurveyViewModel into
 * handleResponse, which keeps the full list in surveyItems and gives the adapter only the subset
 * matching selectedRating. Releasing the seek bar updates the score label and smiley, then
 * refilters or refetches the questions. The done button builds a SurveyRequest from the shown
 * questions plus the rating question. The submit result also goes through handleResponse, which
 * leaves the screen via onBackPressed on status 200.
 */
package zalberen.com.zalberen.ui.activities

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.ActivityRatingBinding
import app.shared.main.resource.Failure
import app.shared.main.resource.Loading
import app.shared.main.resource.Resource
import app.shared.main.resource.Success
import app.shared.main.ui.adapter.SurveyQuestionsAdapter
import app.shared.main.ui.base.BaseActivity
import app.shared.main.viewmodel.SurveyViewModel
import com.warkiz.widget.IndicatorSeekBar
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.request.survey.OptionAnswerItem
import zalberen.com.zalberen.network.request.survey.QuestionAnswerItem
import zalberen.com.zalberen.network.request.survey.SurveyAttributes
import zalberen.com.zalberen.network.request.survey.SurveyRequest
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.survey.SurveyItem
import zalberen.com.zalberen.network.response.survey.SurveyQnsResponse
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

class RatingActivity : BaseActivity() {
    private lateinit var binding: ActivityRatingBinding
    private lateinit var surveyViewModel: SurveyViewModel
    /**
     * Full, unfiltered question list from the last successful load; null until then.
     */
    private var surveyItems : List<SurveyItem>? = null
    /**
     * Rating the adapter is currently filtered by; because it starts at 0, the first load shows
     * only questions whose range includes 0.
     */
    private var selectedRating = 0
    private val surveyAdapter = SurveyQuestionsAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRatingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        surveyViewModel = ViewModelProvider(this).get(SurveyViewModel::class.java)

        setupActionBar(binding.toolBar, true, true, getString(R.string.rate_your_experience))
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        binding.rvQuestionsList.adapter = surveyAdapter

        loadSurveyQuestions()
        binding.btnDone.setBackgroundColor(getColor(R.color.colorPeacockBlue))
        binding.btnDone.setTextColor(Color.WHITE)
        binding.ratingBar.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
            }

            // Work happens only when the touch ends; onSeeking is empty, so dragging changes
            // nothing until release.
            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
                // Progress 7 becomes the label "7/10".
                val progress = seekBar.progress.toString()+"/10"
                val rating = seekBar.progress
                findViewById<TextView>(R.id.tvRatingValue).text = progress

                // Any value above 7 falls to the else branch and gets the top smiley.
                when(rating){
                    in 0..4 -> findViewById<ImageView>(R.id.ivSmiley).setImageResource(R.drawable.ic_emoji_rating_1to4)
                    in 5..7 -> findViewById<ImageView>(R.id.ivSmiley).setImageResource(R.drawable.ic_emoji_5to7)
                    else -> findViewById<ImageView>(R.id.ivSmiley).setImageResource(R.drawable.ic_emoji_8to10)
                }

                // Releasing on the same value skips both refiltering and refetching.
                if(rating != selectedRating) {
                    selectedRating = rating
                    if (surveyItems.isNullOrEmpty()) {
                        // Refetches when no questions are held yet; handleResponse then filters
                        // with the already updated selectedRating.
                        loadSurveyQuestions()
                    } else {
                        // Keeps items with minScore <= rating <= maxScore: at rating 6, an item
                        // scored 5..7 stays and one scored 8..10 is dropped.
                        surveyAdapter.items = surveyItems?.filter {
                            !(it.minScore > selectedRating || it.maxScore < selectedRating)
                        }
                        surveyAdapter.notifyDataSetChanged()
                    }
                }
            }

            override fun onSeeking(seekParams: SeekParams?) {
            }

        })
        binding.btnDone.setOnClickListener {
            val questions : MutableList<QuestionAnswerItem> = mutableListOf()
            // Only the questions currently shown, meaning those filtered by the rating, are sent,
            // each with its options copied.
            surveyAdapter.items?.forEach{
                val options : MutableList<OptionAnswerItem> = mutableListOf()
                it.options?.forEach { optionItem ->
                    options.add(OptionAnswerItem(optionItem.option,optionItem.answer, id = optionItem.id))
                }
                questions.add(QuestionAnswerItem(options,
                    id = it.id,
                    text = it.question))
            }
            // The rating question is taken from the full list as the first item with
            // optionsRating; if none exists, the appended entry has an empty option list and null
            // id and text.
            val item = surveyItems?.find {
                return@find it.optionsRating != null
            }

            val arr = mutableListOf<OptionAnswerItem>()
            item?.optionsRating?.forEach {
                // Every rating option carries the seek bar's current progress as its answer
                // string.
                arr.add(OptionAnswerItem(it.option,binding.ratingBar?.progress?.toString(),it.id))
            }
            questions.add(QuestionAnswerItem(arr,item?.id,item?.question))

            // Survey type and order id come from the launching intent's extras and are null if
            // absent.
            val surveyRequest = SurveyRequest(SurveyAttributes(questions,intent.extras?.getString("surveyType") , intent.extras?.getString("order_id")))
                surveyViewModel.submitSurvey(
                    surveyRequest
                ).observe(this, Observer {
                    handleResponse(it)
                })
        }
    }

    private fun loadSurveyQuestions() {
        // Always requests the "order_created" survey; each call adds another observer with this
        // activity as lifecycle owner.
        surveyViewModel.getSurveyQuestions("order_created").observe(this, Observer {
            handleResponse(it)
        })
    }


    override fun <T> handleResponse(response: Resource<T>) {
        when (response) {
            is Loading -> showLoading()
            is Success -> {
                hideLoading()
                when (val data = response.data) {
                    is SurveyQnsResponse -> {
                        // Non-200 statuses and empty results are ignored, leaving the previous
                        // list and adapter untouched.
                        if (data.status == 200) {
                            data.data?.let { it ->
                                if (!it.result.isNullOrEmpty()) {
                                    surveyItems = it.result
                                    surveyAdapter.items =
                                        surveyItems?.filter { item ->
                                            !(item.minScore > selectedRating || item.maxScore < selectedRating)
                                        }
                                    surveyAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                    is BaseResponse ->{
                        if(data.status == 200){
                            showToast(data.message?:"")
                            // A successful submit shows the server message, or empty toast text
                            // when it is null, then calls onBackPressed.
                            onBackPressed()
                        }
                    }
                }
            }
            is Failure -> {
                hideLoading()
                // Failures go to the base class handling after the loader is hidden.
                super.handleResponse(response)
            }
        }
    }

}
