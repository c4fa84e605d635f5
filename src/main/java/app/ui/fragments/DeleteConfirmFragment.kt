/*
 * Shows a bottom-sheet delete confirmation with a configurable icon and message, and reports the
 * user's confirmation to a callback. onCreateView inflates the layout and checks that each
 * expected view exists before building the binding, and onViewCreated then wires the buttons from
 * that binding. The caller must set iconRes, message and onActionListener before the view is
 * created, because they are read only once.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import app.base.BaseBottomSheetDialog
import app.databinding.LplButtonPairBinding
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.custom.LplButton

class DeleteConfirmFragment: BaseBottomSheetDialog() {

    companion object {
        const val DEFAULT_INDEX = 0
    }
    /**
     * Assigned only in onCreateView, so onViewCreated depends on onCreateView having returned
     * normally.
     */
    private lateinit var binding: LplButtonPairBinding

    /**
     * Read once in onViewCreated, so a change made after the view exists does not update the shown
     * icon.
     */
    @DrawableRes
    var iconRes = R.drawable.ic_globe_family_consent
    /**
     * A null message leaves the text view empty.
     */
    var message: String? = null
    /**
     * Defaults to a no-op, so confirming without setting a listener only dismisses the sheet; the
     * argument passed is always DEFAULT_INDEX.
     */
    var onActionListener: (Int) -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(
            R.layout.delete_pop_up,
            container, false)
        // Every view of the layout must exist; the first missing one is reported by its id
        var id = R.id.btnNo
        // Each lookup leaves the block through return@run when a view is absent, so the throw
        // below sees the id of the first missing view; if every view is found, the view is
        // returned and the throw is skipped.
        run {
            val firstButton = ViewBindings.findChildViewById<LplButton>(view, id) ?: return@run
            id = R.id.btnYes
            val secondButton = ViewBindings.findChildViewById<LplButton>(view, id) ?: return@run
            id = R.id.description_deleteRequest
            val messageText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.ib_close
            val closeButton = ViewBindings.findChildViewById<ImageButton>(view, id) ?: return@run
            id = R.id.iv_refernEarn
            val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = R.id.tvRefernEarnTitle
            // This view is only checked for presence and is not kept in the binding.
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The cast requires the layout root to be a RelativeLayout, or a ClassCastException is
            // thrown.
            binding = LplButtonPairBinding(
                view as RelativeLayout, firstButton, secondButton, messageText, closeButton, iconView
            )
            return view
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            closeButton.setOnClickListener { dismiss() }

            iconView.setImageResource(iconRes)

            messageText.text = message

            // The sheet is dismissed before the callback runs, so the callback acts after the
            // dialog has closed.
            secondButton.setOnClickListener {
                dismiss()
                onActionListener.invoke(DEFAULT_INDEX)
            }

            // The first button only closes the sheet and never calls onActionListener.
            firstButton.setOnClickListener { dismiss() }
        }
    }
}
