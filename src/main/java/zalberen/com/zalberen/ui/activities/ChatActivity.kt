/*
 * Sets up the chat screen. It inflates the layout, looks up the app bar and toolbar child views by
 * hand, wraps them in a binding and installs the toolbar as the action bar titled with the chat
 * string. If either view is missing, onCreate throws instead of returning, so binding is assigned
 * only on success.
 */
package zalberen.com.zalberen.ui.activities

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import app.databinding.SwitchBinding
import app.databinding.ToolbarBinding2
import zalberen.com.zalberen.R

class ChatActivity : BaseActivity() {

    lateinit var binding: SwitchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_chat, null, false)
        // Id reported when a required child view is missing
        var missingId = R.id.appBar
        val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBar)
        if (appBar != null) {
            // Updated before each lookup so the exception below names the view that was not found.
            missingId = R.id.toolbar_layout
            val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar_layout)
            if (toolbarView != null) {
                val toolbarLayout = ToolbarBinding2.bind(toolbarView)
                binding = SwitchBinding(view as ConstraintLayout, appBar, toolbarLayout, 0)
                setContentView(binding.layout)

                // The cast requires the included toolbar to be a MaterialToolbar; any other type
                // throws ClassCastException.
                setupActionBar(
                    (binding.toolbarLayout as ToolbarBinding2).toolBar as MaterialToolbar,
                    true,
                    true, getString(R.string.chat)
                )
                return
            }
        }
        // Reached only when one of the lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
