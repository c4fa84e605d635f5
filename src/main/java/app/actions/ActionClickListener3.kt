/*
 * One click listener serving three screens: kind picks the behaviour, and target and owner are
 * cast to the view and host that behaviour needs, so a wrong pairing fails with ClassCastException
 * when clicked. Kind 0 passes an un-merge tap to the member adapter. Kind 1 toggles an expandable
 * list. Every other kind starts speech recognition.
 */
package app.actions

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.lottie.LottieAnimationView
import app.helpers.CommonUtils
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.familyconsent.FamilyMember
import zalberen.com.zalberen.ui.activities.TestDetailsActivity
import app.city.picker.SpeechToTextFragment

class ActionClickListener3(private val kind: Int, private val target: Any, private val owner: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = target as FamilyMemberAdapter
                val familyMember = owner as FamilyMember
                // Code 11 tells the adapter's onMemberSelected callback that this tap came from
                // the un-merge icon, unlike the 10 used for row taps.
                adapter.onMemberSelected(familyMember, 11)
            }

            1 -> {
                val ivDropDown = target as AppCompatImageView
                val activity = owner as TestDetailsActivity
                // The view's selected flag holds the expanded state and flips on each click; the
                // arrow turns 180 degrees while expanded.
                val isSelected = !view.isSelected
                view.isSelected = isSelected

                if (isSelected) {
                    ivDropDown.rotation = 180f
                    activity.binding.expandableList?.let {
                        CommonUtils.showView(it)
                    }
                } else {
                    ivDropDown.rotation = 0f
                    activity.binding.expandableList?.let {
                        CommonUtils.hide(it)
                    }
                }
            }
            else -> {
                val lottieView = target as LottieAnimationView
                val fragment = owner as SpeechToTextFragment

                // A click is ignored while the animation runs. Otherwise any earlier session is
                // stopped before a new one starts.
                if (!lottieView.isAnimating) {
                    // Start Listening
                    fragment.speechRecognizer.stopListening()

                    fragment.binding!!.secondLabel.text = fragment.getString(R.string.listening)
                    fragment.binding!!.firstLabel.visibility = View.INVISIBLE
                    fragment.binding!!.thirdLabel.visibility = View.INVISIBLE

                    fragment.binding!!.animationView.playAnimation()

                    fragment.speechRecognizer.startListening(fragment.recognizerIntent)
                }
            }
        }
    }
}
