/*
 * Shows a bottom sheet with a close icon, a done button and a set of option views held in one
 * LinearLayout. onCreateView inflates the layout and checks that nine required child views exist.
 * It keeps the root, the two buttons and that container in the binding. onViewCreated gives the
 * close icon and the done button their own listeners, and puts a separate CompareCheckListener on
 * every direct child of the container. The binding is read with !!, so onCreateView must have
 * returned normally first.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.iterator
import androidx.viewbinding.ViewBindings
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseBottomSheetDialog
import app.databinding.RatingBinding
import app.listeners2.CompareCheckListener
import app.listeners2.DispatchClickListener2
import app.listeners2.NavigationClickListener2
import zalberen.com.zalberen.R

class RatingSheet : BaseBottomSheetDialog() {

    var rating: Int = 0
    /**
     * Null until onCreateView has found all nine required views.
     */
    private var binding: RatingBinding? = null
    var onRatingChanged: (Int) -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val root: View = inflater.inflate(R.layout.rating_layout, container, false)
        // Every required view is looked up in turn; the first missing one is reported by its resource name.
        var missingId = R.id.btnDone
        val btnDone = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.btnDone)
        if (btnDone != null) {
            missingId = R.id.ivClose
            val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivClose)
            if (ivClose != null) {
                missingId = R.id.linearLayout
                val linearLayout = ViewBindings.findChildViewById<LinearLayout>(root, R.id.linearLayout)
                if (linearLayout != null) {
                    missingId = R.id.lytNeutral
                    if (ViewBindings.findChildViewById<LinearLayout>(root, R.id.lytNeutral) != null) {
                        missingId = R.id.lytNotRecommend
                        if (ViewBindings.findChildViewById<LinearLayout>(root, R.id.lytNotRecommend) != null) {
                            missingId = R.id.lytRecommend
                            if (ViewBindings.findChildViewById<LinearLayout>(root, R.id.lytRecommend) != null) {
                                missingId = R.id.rating1
                                if (ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.rating1) != null) {
                                    missingId = R.id.textView6
                                    if (ViewBindings.findChildViewById<TextView>(root, R.id.textView6) != null) {
                                        missingId = R.id.tvMsgLabel
                                        if (ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvMsgLabel)
                                            != null
                                        ) {
                                            // Of the nine views checked, only the done button, the
                                            // close icon and the option container are kept; the
                                            // rest must merely exist.
                                            val binding = RatingBinding(
                                                root as ConstraintLayout,
                                                btnDone,
                                                ivClose,
                                                linearLayout
                                            )
                                            this.binding = binding
                                            return binding.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The id recorded last is the view that was not found, reported here by its resource name.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Close and done use different listener classes, each created with this sheet and an
        // integer.
        binding!!.ivClose?.setOnClickListener(NavigationClickListener2(this, 2))
        binding!!.btnDone?.setOnClickListener(DispatchClickListener2(this, 4))
        val layout = binding!!.linearLayout
        layout?.let {
            // The androidx.core iterator walks direct children only, so views nested inside each
            // child get no listener of their own. Each child receives a new CompareCheckListener
            // built from this sheet and 2, and a container with no children gets none.
            it.iterator().forEach { view ->
                view.setOnClickListener(CompareCheckListener(this, 2))
            }
        }
    }


}
