/*
 * Hosts the wallet nav graph in a FrameLayout-rooted layout. On every start it goes through the
 * nav host in fragmentContainer to its primary navigation fragment, casts it to WalletFragment,
 * and makes that fragment's iconTwo visible.
 */
package zalberen.com.zalberen.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import app.helpers.CommonUtils
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.fragments.WalletFragment

class WalletActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view: View? = layoutInflater.inflate(R.layout.activity_wallet, null, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The layout root must be a FrameLayout, or the cast throws.
        setContentView(view as FrameLayout)
    }

    override fun onStart() {
        super.onStart()
        // The wallet is the nav host's start destination; its view exists once the host has started.
        val host = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        (host.childFragmentManager.primaryNavigationFragment as WalletFragment).binding!!.apply {
            CommonUtils.setVisibleIf(iconTwo, true)
        }
    }
}
