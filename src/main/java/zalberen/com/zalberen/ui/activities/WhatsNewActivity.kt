/*
 * Shows the what's-new screen. Its toolbar action closes the screen, the walkthrough link opens
 * SplashActivity, and the home link runs a normal back press.
 */
package zalberen.com.zalberen.ui.activities

import android.os.Bundle
import base.BaseActivity
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.SplashActivity
import app.databinding.ActivityWhatsNewBinding
import zalberen.com.zalberen.R

class WhatsNewActivity : BaseActivity() {
    private lateinit var binding: ActivityWhatsNewBinding
    companion object {
        const val DEFAULT_CODE = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWhatsNewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(
            getString(R.string.what_s_new),
            "",
            R.drawable.report_button_bg
        ) {
            finish()
        }

        binding.tvWalkthrouth.setOnClickListener {
            startActivityWithAnim(SplashActivity::class.java)
        }
        // Goes through the back dispatcher, so any registered back callbacks run instead of a
        // direct finish.
        binding.tvHome.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

}
