/*
 * Runs an order rating flow. onCreate copies the parcelled order and intent extras into a
 * PhleboRatingViewModel, inflates and binds the layout by hand, and may pick a starting
 * destination in the navigation host. The fragments and this activity share state through that
 * view model, and its toastMessage LiveData sets the toolbar title. On back, a submitted rating
 * above zero is written into the order and returned as RESULT_OK. The skip menu action repeats the
 * navigation used when the caller is not the order confirm screen.
 */
package zalberen.com.zalberen.phleborating

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import app.listeners.markNotificationRead
import app.listeners.PhleboRatingViewModel
import app.listeners.ToolbarTitleObserver
import app.helpers.CommonUtils
import app.helpers.SecurePreferences
import com.google.android.material.appbar.AppBarLayout
import base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import order.util.NotifyEvents
import org.json.JSONObject
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.DynamicLinkData
import app.databinding.NestedHeaderBinding
import app.databinding.ToolbarBinding2

class PhleboRatingActivity : BaseActivity() {

    lateinit var binding: NestedHeaderBinding

    /**
     * Assigned in onCreate; the skip listener relies on it being set before the menu is clicked.
     */
    lateinit var navController: NavController

    lateinit var viewModel: PhleboRatingViewModel


    override fun onBackPressed() {
        // A restored index of -1 or 0 falls through to super, so the caller receives no updated
        // order.
        if (viewModel.isSubmitted && viewModel.selectedIndex > DEFAULT_VALUE) {
            Intent().apply {
                viewModel.order?.apply {
                    phleboRating = viewModel.selectedIndex.toString()
                    // labId goes back into phleboRatingComment, the field onCreate read it from.
                    phleboRatingComment = viewModel.labId
                }
                putExtra("parentOrderItem", viewModel.order)
            }.also {
                setResult(Activity.RESULT_OK, it)
            }
            finish()
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[PhleboRatingViewModel::class.java]
        viewModel.order = intent.extras?.getParcelable("parentOrderItem")
        viewModel.labId = viewModel.order?.phleboRatingComment
        // A missing order or rating gives -1, the unrated marker checked on the next line.
        viewModel.selectedIndex = viewModel.order?.phleboRating?.let { CommonUtils.parseInt(it) } ?: -1
        // Submitted means the order already held a rating or a comment. It is computed before the
        // rating_given override below, so that extra never changes it.
        viewModel.isSubmitted = viewModel.selectedIndex != -1 || viewModel.labId != null
        viewModel.phleboId = intent.extras?.getString("surveyType")
        val dynLinkData = intent.extras?.getParcelable<DynamicLinkData>("dynamicLinkData")
        viewModel.orderNumber = dynLinkData?.phleboToken
        // A rating_given extra replaces the stored rating. getInt falls back to the current index
        // when the key is absent, so an order rated "4" with no extra keeps 4.
        viewModel.selectedIndex =
            intent.extras?.getInt("rating_given", viewModel.selectedIndex) ?: viewModel.selectedIndex
        viewModel.phleboName = intent.extras?.getString("order_id")
        // Cancels the notification whose id came in the intent, passing -1 when none was sent.
        NotificationManagerCompat.from(applicationContext).cancel(
            intent.extras?.getInt("rating_notification_id", -1) ?: -1
        )

        // This scope is not tied to the activity's lifecycle, so the call continues even if the
        // activity finishes.
        CoroutineScope(Dispatchers.IO).launch {
            markNotificationRead()
        }
        // If app_bar or lyt_toolbar is missing, onCreate throws a NullPointerException naming the
        // resource.
        val root = layoutInflater.inflate(R.layout.activity_phlebo_rating, null, false)
        val appBar: AppBarLayout? = ViewBindings.findChildViewById(root, R.id.app_bar)
        if (appBar != null) {
            val lytToolbarId = R.id.lyt_toolbar
            ToolbarBinding2.bind(
                ViewBindings.findChildViewById<View>(root, lytToolbarId)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(
                        root.resources.getResourceName(
                            lytToolbarId
                        )
                    ))
            ).apply {
                binding = NestedHeaderBinding(root as ConstraintLayout, this)
            }
            setContentView(root)


            // Each toastMessage value, with null mapped to an empty string, is handed to the
            // ToolbarTitleObserver built for this activity.
            viewModel.toastMessage.observe(this, ToolbarTitleObserver(this).let { title -> Observer { title(it.orEmpty()) } })




            // The cast fails if fragmentContainer does not hold a NavHostFragment.
            val navHostFragment = supportFragmentManager.findFragmentById(
                R.id.fragmentContainer
            ) as NavHostFragment

            navController = navHostFragment.navController
            // Navigate unless the order and survey type are both present while the user is logged in (or preferences are missing)
            if (viewModel.order == null ||
                viewModel.phleboId == null ||
                SecurePreferences.getInstance()?.getBoolean("isUserLoggedIn", false) == false
            ) {

                // Popping up to surveyFragment inclusively removes the survey from the back stack.
                val navOptions = NavOptions.Builder()
                    .setPopUpTo(R.id.surveyFragment, true)
                    .build()
                // Callers from the order confirm screen go to the Play Store rating destination
                // instead.
                if (intent.extras?.getString("fromScreen") == "orderConfirmScreen") {
                    navController.navigate(
                        R.id.action_phleboRatingFragment_to_playStoreRatingFragment,
                        null,
                        navOptions
                    )
                } else {
                    navController.navigate(
                        R.id.action_survey_to_phlebo_rating,
                        null,
                        navOptions

                    )
                }
                // The rate_us title is posted only when this branch has navigated.
                viewModel.toastMessage.postValue(getString(R.string.rate_us))
            }
            JSONObject().apply {
                put("screen", "PhleboRatingActivity")
            }.also {
                // Reports a SCREEN_VIEW event carrying the activity name.
                NotifyEvents.welmeTix("SCREEN_VIEW", it)
            }
        } else throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.app_bar)))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.skip, menu)
        val item = menu?.findItem(R.id.menu_skip)
        // Visible only for an unsubmitted home-collection order with status 6. A null order hides
        // it.
        item?.isVisible = (!viewModel.isSubmitted && viewModel.order?.isHomeCollection == true) && viewModel.order?.status == 6
        // The listener sits on the action view, so if the item has no action view, skip does
        // nothing.
        item?.actionView?.setOnClickListener {
            navController.setNavigationForOrderCompleted()
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home runs the back logic above, so a submitted rating is returned. Every item is
        // reported as handled.
        if (item.itemId == android.R.id.home) onBackPressed()
        return true
    }

    /** Skip leaves the survey for the rating of the completed order; the survey leaves the back stack. */
    private fun NavController.setNavigationForOrderCompleted() = navigate(
        R.id.action_survey_to_phlebo_rating, null, NavOptions.Builder().setPopUpTo(R.id.surveyFragment, true).build()
    )

    companion object {
        // A rating index must exceed this value to be returned on back.
        private const val DEFAULT_VALUE = 0
    }

}
