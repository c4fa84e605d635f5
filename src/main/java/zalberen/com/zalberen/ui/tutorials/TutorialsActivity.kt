/*
 * Shows one tutorial fragment picked by the "fromScreen" intent extra: 1 shows the report tutorial
 * edge to edge with transparent system bars, and 2 shows the home tutorial fullscreen. Any other
 * value adds no fragment and leaves the container empty.
 */
package zalberen.com.zalberen.ui.tutorials

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import base.BaseActivity
import androidx.core.os.bundleOf
import app.pager.WindowInsetsHelper
import tutorial.HomeTutorialFragment
import tutorial.ReportTutorialFragment

class TutorialsActivity : BaseActivity() {

    /**
     * Read lazily, on first use in onCreate, after the intent is available; -1 when the extra is
     * absent.
     */
    val fromScreen: Int by lazy { intent.getIntExtra("fromScreen", -1) }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super so the fade replaces the default exit animation of the finishing
        // activity.
        overridePendingTransition(zalberen.com.zalberen.R.anim.fade_in, zalberen.com.zalberen.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(zalberen.com.zalberen.R.layout.activity_tutorials, null, false) as FragmentContainerView)

        when (fromScreen) {
            1 -> {
                // On API 30 and up, the helper sets up the layout in place of the deprecated flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    WindowInsetsHelper.disableFitsSystemWindows(window)
                // fullscreen with hidden navigation bar
                else window.decorView.systemUiVisibility = 6
                window?.statusBarColor = Color.TRANSPARENT
                window?.navigationBarColor = Color.TRANSPARENT
                addFragmentSafely(ReportTutorialFragment())
            }

            2 -> {
                // immersive sticky fullscreen layout
                window.decorView.systemUiVisibility = 5894
                val fragment = HomeTutorialFragment()
                // Passes fromScreen on to the fragment; in this branch it is always 2.
                fragment.arguments = bundleOf(
                    "fromScreen" to fromScreen
                )
                addFragmentSafely(fragment)
            }
        }
    }
}
