/*
 * Runs a five-step onboarding screen: a swipeable pager of step fragments, a tab strip bound to
 * it, a circular progress indicator and two buttons that share this activity as click listener.
 * onCreate checks for the required views, copies intent extras into an activity-scoped view model
 * and builds the pager. It then registers a page-change listener that moves the progress by 20 per
 * page. Reaching the last page extends the FAB and hides the indicator; leaving it shrinks the FAB
 * and shows the indicator again. Finishing either opens a registration dialog or goes to the home
 * screen.
 */
package zalberen.com.zalberen.ui.activities

import app.ui.FragmentListPagerAdapter
import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import base.BaseActivity
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.tabs.TabLayout
import databinding.TabPagerBinding
import order.util.NotifyEvents
import app.helpers.SecurePreferences
import app.helpers.TestCartRepository
import androidx.viewbinding.ViewBindings
import onboarding.OnboardingStepFiveFragment
import onboarding.OnboardingStepFourFragment
import onboarding.OnboardingStepOneFragment
import onboarding.OnboardingStepThreeFragment
import onboarding.OnboardingStepTwoFragment
import org.json.JSONObject
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.DynamicLinkData
import app.signup.RegistrationFragment
import app.viewmodel.NavigationViewModel

class GetStartedActivity : BaseActivity(), View.OnClickListener {
    /**
     * Both start at page 0; previousPage is the start value of each progress animation, and
     * currentPage decides in onClick whether the user is on the last page.
     */
    private var currentPage = ZERO_VALUE
    private var previousPage = ZERO_VALUE

    /**
     * Lazy, so one dialog instance is reused; the isAdded check in proceedAfterBoarding only works
     * because it is always this same instance.
     */
    private val registrationFragment by lazy { RegistrationFragment() }
    private lateinit var binding: TabPagerBinding
    private lateinit var boardingViewModel: NavigationViewModel
    private val fragments = ArrayList<Fragment>()

    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * The override never calls super, so a system back press on this screen does nothing.
     */
    override fun onBackPressed() {
        // disabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        val rootView = layoutInflater.inflate(R.layout.activity_get_started, null, false)
        // Required child views are looked up in order; the first missing one is reported
        var missingId = R.id.action_btn_layout
        // Each lookup that fails returns null from run, and missingId still holds the ID just
        // tried; if btnSkip is absent, the exception names R.id.btnSkip.
        binding = run {
            if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.action_btn_layout) == null) return@run null
            missingId = R.id.btnNext
            val btnNext = ViewBindings.findChildViewById<ExtendedFloatingActionButton>(rootView, R.id.btnNext) ?: return@run null
            missingId = R.id.btnSkip
            val btnSkip = ViewBindings.findChildViewById<Button>(rootView, R.id.btnSkip) ?: return@run null
            missingId = R.id.introViewPager
            val introViewPager = ViewBindings.findChildViewById<ViewPager>(rootView, R.id.introViewPager) ?: return@run null
            missingId = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<CircularProgressIndicator>(rootView, R.id.progressBar) ?: return@run null
            missingId = R.id.tabLayout
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(rootView, R.id.tabLayout) ?: return@run null
            // The root is cast to ConstraintLayout, so the layout's top-level view must be one.
            TabPagerBinding(rootView as ConstraintLayout, btnNext, btnSkip, introViewPager, progressBar, tabLayout)
        } ?: throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
        setContentView(binding.root)

        // Scoped to this activity, so the same instance survives configuration changes.
        boardingViewModel = ViewModelProvider(this).get(NavigationViewModel::class.java)

        // A missing extra becomes an empty string rather than null.
        boardingViewModel.dateText = intent.extras?.getString("boardingPhoneCode") ?: ""
        boardingViewModel.timeText = intent.extras?.getString("boardingPhoneNum") ?: ""
        boardingViewModel.remarks = intent.extras?.getString("boardingIdentityId") ?: ""
        // A referral code from the dynamic-link extra wins; otherwise the stored "referralCode"
        // preference is used.
        boardingViewModel.title =
            intent.extras?.getParcelable<DynamicLinkData?>("dynamicLinkData")?.referralCode
                ?: SecurePreferences.getDefault().getString("referralCode")

        // The list order is the page order, and its size (5) drives the last-page checks; at 20
        // per page, the last page reaches 5 × 20 = 100.
        fragments.add(OnboardingStepOneFragment())
        fragments.add(OnboardingStepTwoFragment())
        fragments.add(OnboardingStepThreeFragment())
        fragments.add(OnboardingStepFourFragment())
        fragments.add(OnboardingStepFiveFragment())

        binding.actionButton.setOnClickListener(this)
        binding.extendedFab.setOnClickListener(this)

        // The FAB starts shrunk and is only extended once the last page's animation ends.
        binding.extendedFab.shrink()

        // Fills the indicator from 0 to 20 for page 0, matching the (page + 1) × 20 rule used
        // below.
        val progressAnimator = ObjectAnimator.ofInt(
            binding.progressIndicator,
            "progress",
            ZERO_VALUE, 1 * 20
        )
        progressAnimator.duration = 300
        progressAnimator.start()

        val pagerAdap =
            FragmentListPagerAdapter(supportFragmentManager, fragments)
        binding.pager.adapter = pagerAdap
        binding.tabLayout.setupWithViewPager(binding.pager)

        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // previousPage must be saved before currentPage is overwritten, so the animation
                // starts at the old page's value; going from page 1 to page 3 animates 40 to 80.
                previousPage = currentPage
                currentPage = position
                // [fragments.size - 1] - last position

                if (position == fragments.size - 1) {
                    // On the last page the animation runs to 100, and only its end extends the FAB
                    // and hides the indicator.
                    val progressAnimator = ObjectAnimator.ofInt(
                        binding.progressIndicator, "progress",
                        (previousPage + 1) * 20, (position + 1) * 20
                    )
                    progressAnimator.setDuration(300)
                    progressAnimator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            binding.extendedFab.extend()
                            // Hide the indicator once its minimum visible time has passed
                            binding.progressIndicator.hide()
                        }

                    })
                    progressAnimator.start()
                } else {
                    // Away from the last page the progress animates at once, then animates again
                    // from the same start once the FAB finishes shrinking.
                    val progressAnimator = ObjectAnimator.ofInt(
                        binding.progressIndicator, "progress",
                        (previousPage + 1) * 20, (position + 1) * 20
                    )
                    progressAnimator.setDuration(300)
                    progressAnimator.start()
                    binding.extendedFab.shrink(object : ExtendedFloatingActionButton.OnChangedCallback() {
                        override fun onShrunken(extendedFab: ExtendedFloatingActionButton) {
                            // Show the indicator, honouring its configured show delay
                            binding.progressIndicator.show()
                            // previousPage is read when the shrink finishes, so a page change made
                            // in between shifts this start value, while the end still uses this
                            // callback's position.
                            val progressAnimator = ObjectAnimator.ofInt(
                                binding.progressIndicator, "progress",
                                (previousPage + 1) * 20, (position + 1) * 20
                            )
                            progressAnimator.setDuration(300)
                            progressAnimator.start()
                        }
                    })
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Writes false for "showTutorial" every time this screen is created.
        SecurePreferences.getInstance("TutorialSharedPreferences")
            .putBoolean("showTutorial", false)

        // Builds an event payload whose "screen" is this class's simple name and hands it to
        // NotifyEvents.
        val firebaseEventsTrigger = JSONObject()

        firebaseEventsTrigger.put(
            "screen",
            GetStartedActivity::class.java.simpleName
        )

        NotifyEvents.sendNotify(firebaseEventsTrigger)

        // Any emission triggers navigation; the emitted value is ignored.
        boardingViewModel.showFragment.observe(this) {
            navigateToHome()
        }
    }

    private fun navigateToHome() {
        // A guest has the "isUserGuestLoggedIn" flag cleared and just leaves this screen;
        // otherwise HomeScreenActivity starts with this screen's extras first.
        if (TestCartRepository.isGuestLoggedIn()) {
            SecurePreferences.getLogin().putBoolean(
                "isUserGuestLoggedIn",
                false
            )
            onBackPressedDispatcher.onBackPressed()
        } else {
            startActivityWithAnim(HomeScreenActivity::class.java, intent.extras, null, 12)
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun proceedAfterBoarding() {
        // The dialog is shown only when the "isBoardingNewSignUP" extra is true. Because it is not
        // cancelable, the user cannot dismiss it from here.
        if (intent.extras?.getBoolean("isBoardingNewSignUP") == true) {
            // Skips showing when the dialog is already added, so a repeated tap does not show it
            // twice.
            if (!registrationFragment.isAdded) {
                registrationFragment.isCancelable = false
                registrationFragment.show(
                    supportFragmentManager,
                    registrationFragment::class.java.simpleName
                )
            }
        } else navigateToHome()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnSkip -> proceedAfterBoarding()
            R.id.btnNext -> {
                // On the last page Next finishes onboarding. The setCurrentItem call below still
                // runs, but ViewPager clamps an index past the end, so the page stays put.
                if (currentPage >= fragments.size - 1) {
                    proceedAfterBoarding()
                }
                binding.pager.setCurrentItem(currentPage + 1, true)
            }
        }
    }
}
