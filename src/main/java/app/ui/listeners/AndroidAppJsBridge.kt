package app.ui.listeners

import android.webkit.WebView

/**
 * The object the chat page sees as the global androidApp (added with addJavascriptInterface); it
 * holds the chat web view it is attached to.
 */
class AndroidAppJsBridge(val webView: WebView)
