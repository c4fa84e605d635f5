package zalberen.com.zalberen.ui.activities

import android.content.Intent
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zalberen.com.zalberen.R

/** Job: the terms, privacy and FAQ pages open in the app's web screen, which checks the network first. */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    @Test
    fun webScreenLoadsItsPage() {
        val url = "https://www.labservice.example/term-of-use"
        val activity = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent().putExtra("webUrl", url).putExtra("screenTitle", "Terms")).setup().get()
        assertEquals(url, shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
