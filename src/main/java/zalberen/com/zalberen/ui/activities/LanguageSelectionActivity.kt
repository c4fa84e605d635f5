package zalberen.com.zalberen.ui.activities

import android.content.Intent
import android.os.Bundle
import base.BaseActivity
import databinding.ActivityLanguageSelectionBinding
import zalberen.com.zalberen.R
import utils.CURRENT_LANGUAGE
import utils.ENGLISH
import app.helpers.SecurePreferences
import utils.TAMIL
import utils.setApplicationLocale
import java.util.Locale

/**
 * Activity responsible for allowing users to select their preferred language.
 */
class LanguageSelectionActivity : BaseActivity() {

    /** Binding for the XML views. */
    lateinit var binding: ActivityLanguageSelectionBinding
    /**
     * Called when the activity is starting. Sets up the layout and handles user interactions.
     *
     * @param savedInstanceState Bundle containing the activity's previously saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivityLanguageSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.toolbarTitle?.text = getString(R.string.language_selection)
        /**
         * Listener for selecting the primary language.
         */
        binding.tvLanguage1?.run {
            setOnClickListener {
                // The choice is saved before restarting so the language persists beyond this
                // screen.
                SecurePreferences.getDefault()?.putString(CURRENT_LANGUAGE, ENGLISH)
                setApplicationLocale(Locale(ENGLISH))
                val intent = Intent(this@LanguageSelectionActivity, SplashScreenActivity::class.java)
                // CLEAR_TOP removes activities stacked above an existing SplashScreenActivity, so
                // the app restarts from the splash in the new locale.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
        /**
         * Listener for selecting the alternative language.
         */
        binding.tvLanguage2?.run {
            setOnClickListener {
                // This follows the same save, apply and restart flow as the first language, using
                // TAMIL.
                SecurePreferences.getDefault()?.putString(CURRENT_LANGUAGE, TAMIL)
                setApplicationLocale(Locale(TAMIL))
                val intent = Intent(this@LanguageSelectionActivity, SplashScreenActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
        // The title passed here is empty because the visible title is set on toolbarTitle above.
        setupActionBar(binding.toolbar.toolBar, true, true, "")
    }

    companion object{
        const val DEFAULT_INDEX = 0
    }
}
