/*
 * Hides the host activity's progress indicator after the chat page finishes loading. Only
 * onPageFinished adds behaviour: it starts a coroutine in the fragment's lifecycle scope, waits
 * 1.5 seconds, then on the main thread asks a BaseActivity host to dismiss its progress after 250.
 * The other overrides only call the superclass.
 */
package app.booktest

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zalberen.com.zalberen.ui.fragments.ChatFragment

class ChatWebViewClient(private val chatFragment: ChatFragment) : WebViewClient() {
    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)

    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Hide the activity's progress a little while after the chat page has loaded
        chatFragment.lifecycleScope.launch {
            delay(1500L)
            withContext(Dispatchers.Main) {
                val activity = chatFragment.activity
                // The activity is read after the delay, so a null or non-BaseActivity host is
                // skipped.
                if (activity is BaseActivity) {
                    activity.dismissProgressAfter(250)
                }
            }
        }
    }
}
