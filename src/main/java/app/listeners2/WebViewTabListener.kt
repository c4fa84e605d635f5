package app.listeners2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import zalberen.com.zalberen.ui.activities.WebViewActivity

/**
 * Shared by several screens. As a TabLayoutMediator strategy it names the tabs: type 1 the report
 * summary pages (basic, advanced), any other type the notification pages (updates, promotional).
 * As an activity-result callback it reloads the cart from page 1 ([WebViewActivity.loadCartPage]) when a result is
 * OK; target must then be the WebViewActivity.
 */
class WebViewTabListener(
    private val target: Any,
    private val type: Int,
) : TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback<ActivityResult> {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = if (type == 1) {
            if (position == 0) "Summary" else "Advanced"
        } else {
            if (position == 0) "Updates" else "Promotional"
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        // Results other than RESULT_OK are ignored, including a cancelled result.
        if (result.resultCode == Activity.RESULT_OK) {
            (target as WebViewActivity).loadCartPage(1)
        }
    }
}
