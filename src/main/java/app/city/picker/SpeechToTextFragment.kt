/*
 * Bottom sheet that listens for one spoken phrase and passes the recognized text to onResult.
 * onCreateView builds the binding. onViewCreated then creates the recognizer, starts it with
 * recognizerIntent and arms a timeout, while SpeechResultsListener forwards the best candidate to
 * handleResult. handleResult is the single exit: text calls onResult and closes the sheet, and
 * null shows a retry message. onDestroyView stops and destroys the recognizer, so the recognizer
 * must already have been created in onViewCreated.
 */
package app.city.picker

import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import app.actions.ActionClickListener3
import app.actions.NavigationClickListener
import app.base.BaseBottomSheetDialog
import app.databinding.LottieStatusBinding
import app.helpers.CommonUtils
import zalberen.com.zalberen.R
import java.util.Locale

class SpeechToTextFragment : BaseBottomSheetDialog() {
    /**
     * Asks for free-form recognition in the device's default locale.
     */
    val recognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
        putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())
    }

    lateinit var speechRecognizer: SpeechRecognizer
    /**
     * Set only after every view is found in onCreateView, and later methods read it with !!.
     */
    var binding: LottieStatusBinding? = null
    /**
     * Does nothing until the caller assigns a handler.
     */
    var onResult: (String) -> Unit = IgnoreResultHandler

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_speech_to_text, container, false)
        // Tracks the id of the view being looked up, reported if it is missing
        var missingId = R.id.img_animated_mic
        val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.img_animated_mic)
        // Each nested lookup updates missingId before it searches, so the error names the first
        // absent view. If img_close is missing, the message reports img_close and the later views
        // are never checked.
        if (animationView != null) {
            missingId = R.id.img_close
            val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.img_close)
            if (iconView != null) {
                missingId = R.id.tv_desc
                val firstLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_desc)
                if (firstLabel != null) {
                    missingId = R.id.tv_title
                    val secondLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title)
                    if (secondLabel != null) {
                        missingId = R.id.tv_try_again
                        val thirdLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_try_again)
                        if (thirdLabel != null) {
                            val layout = view as ConstraintLayout
                            binding = LottieStatusBinding(
                                layout,
                                animationView,
                                iconView,
                                firstLabel,
                                secondLabel,
                                thirdLabel
                            )
                            return layout
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Depends on onViewCreated having assigned the lateinit recognizer; otherwise this access
        // throws.
        speechRecognizer.stopListening()
        speechRecognizer.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)
        speechRecognizer.setRecognitionListener(SpeechResultsListener(this))
        // The listener is attached before startListening so that results reach handleResult.
        speechRecognizer.startListening(recognizerIntent)
        binding!!.iconView.setOnClickListener(NavigationClickListener(this, 3))
        // Stops listening if nothing was recognized within ten seconds
        CommonUtils.postDelayed2(10000L) { handleResult(null) }
        binding!!.animationView.setOnClickListener(ActionClickListener3(2, binding!!.animationView, this))
    }

    fun handleResult(data: String?) {
        // Resets the mic animation to its first frame and stops the recognizer, whether the call
        // came from a result, an empty result or the timeout.
        binding!!.animationView.pauseAnimation()
        binding!!.animationView.progress = 0f
        speechRecognizer.stopListening()
        if (data != null) {
            // The callback runs before dismiss, while the sheet is still shown.
            onResult(data)
            dismiss()
            return
        }
        // getString throws on a detached fragment, so the retry text is set only while the sheet
        // is still added.
        if (isAdded) {
            binding!!.secondLabel.text = getString(R.string.sorry_didn_t_hear_that)
            // Reveals the description and try-again labels alongside the sorry message.
            binding!!.firstLabel.visibility = View.VISIBLE
            binding!!.thirdLabel.visibility = View.VISIBLE
        }
    }

    object IgnoreResultHandler : (String) -> Unit {
        override fun invoke(p1: String) {

        }
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}
