/*
 * Shows a blog page in a WebView. It inflates the layout, binds the web view and toolbar by hand,
 * titles the toolbar from the intent and loads the URL passed in the intent. The binding is
 * assigned only when both child views exist; otherwise onCreate throws before anything reads it.
 */
package zalberen.com.zalberen.ui.activities

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.google.android.material.appbar.MaterialToolbar
import databinding.BlogRendererBinding
import app.databinding.ToolbarBinding2
import zalberen.com.zalberen.R

class BlogRendererActivity : BaseActivity() {

    lateinit var binding: BlogRendererBinding

    var blogTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_blog_renderer, null, false)
        // Id reported when a required child view is missing
        var missingId = R.id.blogWebView
        val blogWebView = ViewBindings.findChildViewById<WebView>(view, R.id.blogWebView)
        if (blogWebView != null) {
            // Updated before each lookup so the exception names the view that was actually
            // missing.
            missingId = R.id.toolbarCont
            val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbarCont)
            if (toolbarView != null) {
                val toolbarCont = ToolbarBinding2.bind(toolbarView)
                val layout = view as ConstraintLayout
                binding = BlogRendererBinding(blogWebView, layout, toolbarCont)
                setContentView(layout)

                if (intent.hasExtra("blogTitle")) {
                    blogTitle = intent.getStringExtra("blogTitle")
                }

                // Falls back to the title "Blog" when no blogTitle extra was supplied or it was
                // null.
                setupActionBar(binding.toolbarCont.toolBar as MaterialToolbar, true, true, blogTitle ?: "Blog")

                if (intent.hasExtra("blogDetails")) {
                    // A null extra is replaced rather than passed to loadUrl.
                    binding.webView.loadUrl(intent.getStringExtra("blogDetails") ?: "")
                }
                // Skips the throw below, which is reached only after a failed lookup.
                return
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
