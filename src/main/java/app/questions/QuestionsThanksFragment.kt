/*
 * Shows a bottom-sheet thank-you screen. onCreateView inflates the layout and wraps its animation
 * and message views in a SwitchBinding. onViewCreated waits for the animation to end, then runs
 * the optional callback and closes the sheet.
 */
package app.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import app.databinding.SwitchBinding
import app.base.BaseBottomSheetDialog
import zalberen.com.zalberen.R
import app.helpers.AnimationEndListener

class QuestionsThanksFragment : BaseBottomSheetDialog() {
    var viewBinding: SwitchBinding? = null

    var onDismissCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val itemView = inflater.inflate(
            R.layout.fragment_questions_thanks_layout, container, false
        )
        // Id of the view being looked up, reported if it is missing
        var id = R.id.animationView
        // Views are checked in order and id follows the lookup, so a missing message view reports
        // tv_thanks_msg while a missing animation reports animationView.
        val animationView =
            ViewBindings.findChildViewById<LottieAnimationView>(itemView, R.id.animationView)
        if (animationView != null) {
            id = R.id.tv_thanks_msg
            val thanksMessage =
                ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.tv_thanks_msg)
            if (thanksMessage != null) {
                viewBinding = SwitchBinding(itemView as ConstraintLayout, animationView, thanksMessage, 1)
                return viewBinding!!.root
            }
        }
        // Failing to find either view ends creation with a NullPointerException naming that
        // resource.
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is dropped here, so viewBinding!! in onViewCreated relies on onCreateView
        // having set it first.
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val animationView = viewBinding!!.divider as LottieAnimationView
        // When the animation ends, the optional callback runs, then dismiss().
        animationView.addAnimatorListener(AnimationEndListener {
            onDismissCallback?.invoke()
            dismiss()
        })
    }
}
