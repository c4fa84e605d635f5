/*
 * Shows one blog post passed in the "blogDetails" extra, filling the title, an author line and a
 * thumbnail and then loading the post's url in a WebView with JavaScript on. The two inner clients
 * share the activity's binding: the chrome client shows and advances the progress bar, and the
 * view client hides it when a page finishes and keeps link navigation inside the same WebView.
 */
package zalberen.com.zalberen.ui.activities

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import base.BaseActivity
import app.listeners2.BlogImageLoadedCallback
import databinding.ActivityBlogPreferenceDetailsBinding
import app.helpers.loadImage
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.blog.bloglist.Blog

class BlogPreferenceDetailsActivity : BaseActivity() {
    lateinit var binding: ActivityBlogPreferenceDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlogPreferenceDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar gets an empty title, since the post title is shown in tvTitle.
        setupActionBar(binding.toolBar, true, back = true, toolbarText = "")
        binding.blogWebView.apply {
            webChromeClient = ProgressChromeClient()
            webViewClient = BlogWebViewClient()
            settings.loadWithOverviewMode = true
            settings.setSupportZoom(true)
            settings.javaScriptEnabled = true
        }

        // Without the extra, the screen stays empty and nothing is loaded.
        intent.getParcelableExtra<Blog>("blogDetails")?.let { item ->
            binding.tvTitle.text = item.title
            binding.tvWrittenBy.text = "${getString(R.string.writtenby_str)}${item.author?.name}"
            loadImage(binding.ivImage, item.thumbnailImages?.full?.url, BlogImageLoadedCallback(this))
            // A null url loads an empty string.
            binding.blogWebView.loadUrl(item.url ?: "")
        }

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.blog_details, menu)
        return super.onCreateOptionsMenu(menu)
    }

    inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Visibility is set again on every update, so the bar returns for each later
            // navigation and stays until onPageFinished.
            binding.blogProgressBar.visibility = View.VISIBLE
            binding.blogProgressBar.progress = newProgress
        }

    }

    inner class BlogWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.blogProgressBar.visibility = View.INVISIBLE
        }
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (view != null) {
                // A null request loads an empty string; returning true stops the default handling,
                // so every link opens in this view instead of another app.
                view.loadUrl(request?.url?.toString() ?: "")
            }
            return true
        }
    }
}
