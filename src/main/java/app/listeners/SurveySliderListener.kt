/*
 * Updates the survey screen as the slider moves. It shows the rating as n/10 and picks an emoji by
 * score band. When the whole-number rating changes, it either loads the survey or filters the
 * loaded items to those whose score range contains that rating.
 */
package app.listeners

import com.google.android.material.slider.Slider
import zalberen.com.zalberen.R
import zalberen.com.zalberen.phleborating.SurveyFragment

class SurveySliderListener(val fragment: SurveyFragment) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        val ratingText = "${value.toInt()}/10"
        fragment.binding!!.tvTitle.text = ratingText
        // Bands are 0 to 4, 5 to 7, and everything else; for example, 6.9 truncates to 6 and shows
        // the middle emoji.
        when (value.toInt()) {
            in 0..4 -> fragment.binding!!.ivIcon.setImageResource(R.drawable.ic_emoji_rating_1to4)
            in 5..7 -> fragment.binding!!.ivIcon.setImageResource(R.drawable.ic_emoji_5to7)
            else -> fragment.binding!!.ivIcon.setImageResource(R.drawable.ic_emoji_8to10)
        }
        val newRating = value.toInt()
        // Comparing truncated values skips refiltering when the slider moves within the same whole
        // number.
        if (newRating != fragment.currentRating) {
            fragment.currentRating = newRating
            if (fragment.surveyItems.isNullOrEmpty()) {
                fragment.observeSurvey()
            } else {
                // Both bounds are inclusive, so a rating of 5 keeps an item whose minScore is 5
                // and maxScore is 7.
                fragment.adapter.surveys = fragment.surveyItems?.filter { it.minScore <= fragment.currentRating && fragment.currentRating <= it.maxScore }
                fragment.adapter.notifyDataSetChanged()
            }
        }
    }
}
