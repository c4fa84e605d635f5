/*
 * Bottom sheet asking the user to log in, whose title callers can replace through the screenTitle
 * argument. onCreateView builds the binding by hand, checking each required child view in turn and
 * failing fast if one is missing. onViewCreated then wires the login and later taps, and
 * onDestroyView drops the binding.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.base.BaseBottomSheetDialog
import app.databinding.LoginAlertBinding
import app.listeners2.ActionClickListener
import app.questions.MyOrdersClickListener
import zalberen.com.zalberen.R

class LoginAlertFragment : BaseBottomSheetDialog() {

    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Defaults to a shared no-op, so it can be invoked before a caller assigns a handler.
     */
    var onResult: (Boolean) -> Unit = NoOpBooleanCallback
    private var binding: LoginAlertBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = layoutInflater.inflate(R.layout.layout_login_alert, container, false)
        // missingId is advanced before each lookup, so whenever a lookup returns null it already
        // names the view that failed, for the exception below.
        var missingId = R.id.btn_login
        val loginButton = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.btn_login)
        if (loginButton != null) {
            missingId = R.id.tv_login_later
            val laterText = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tv_login_later)
            if (laterText != null) {
                missingId = R.id.tv_msg_label
                // The message label must be present, but it is not kept in the binding.
                if (ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tv_msg_label) != null) {
                    missingId = R.id.tv_title
                    val titleText = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tv_title)
                    if (titleText != null) {
                        val layout = root as ConstraintLayout
                        this.binding = LoginAlertBinding(layout, loginButton, laterText, titleText)
                        return layout
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the view is gone while the fragment may live on; the !! accesses in
        // onViewCreated rely on onCreateView setting it again.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.loginButton.setOnClickListener(MyOrdersClickListener(this, 3))
        binding!!.laterText.setOnClickListener(ActionClickListener(this, 2))
        val title = arguments?.getString("screenTitle") ?: getString(R.string.login_label)
        binding!!.titleText.text = title
    }
}

/**
 * Shared do-nothing (Boolean) -> Unit, used as the default for onResult.
 */
object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
