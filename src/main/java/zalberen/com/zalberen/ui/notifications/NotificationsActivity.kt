/*
 * Hosts a two-tab notifications screen and holds back navigation until selected items have been
 * sent to the server. On back, items selected in section one are sent for deletion with request
 * code 5, and those in section two for archiving with code 9; each send raises pendingCount.
 * handleUiState is fed from the view model's deletedFlow while the activity is started. It counts
 * successes into completedCount and leaves once every update is answered, or leaves at once on an
 * error. onCreate builds the binding by hand, wires the toolbar, pager and tabs, clears posted
 * notifications and may prompt for notification permission.
 */
package zalberen.com.zalberen.ui.notifications

import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.badge.BadgeManager
import app.listeners2.MultiCallbackListener
import app.listeners2.WebViewTabListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.ActivityNotificationBinding
import app.databinding.ToolbarBinding
import app.helpers.CommonUtils
import app.helpers.TestCartRepository
import inbox.BaseNotificationsActivity
import app.notifications.ui.NotificationsCountObserver
import app.notifications.ui.NotificationsTabListener
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.listeners.MultiClickListener
import notifications.EnableNotificationDialog
import app.notifications2.NotificationPagerAdapter
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.notifications.NotificationItem
import zalberen.com.zalberen.ui.notifications.viewModels.NotificationViewModel
import app.network.Result2

class NotificationsActivity : BaseNotificationsActivity() {

    /**
     * Created lazily on first access by the viewModels delegate and kept across configuration
     * changes.
     */
    val viewModel: NotificationViewModel by viewModels()
    private lateinit var binding: ActivityNotificationBinding
    /**
     * Updates started by onBackPressed. handleUiState compares this with completedCount to know
     * when all have been answered.
     */
    private var pendingCount = 0
    private var completedCount = 0

    /**
     * Registered while the activity is constructed, because ActivityResult launchers must be
     * registered before the activity is started. The permission result goes to
     * MultiCallbackListener.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        MultiCallbackListener(this, 3)::onActivityResult
    )

    override fun onBackPressed() {
        // While earlier updates are still awaiting a response, back presses are ignored, so the
        // same selection is not sent twice.
        if (pendingCount > completedCount) return
        // Selected items are copied into a new list before sending, so clearing selectedItems
        // later does not alter the list handed to the view model.
        ArrayList<NotificationItem>().apply {
            addAll(viewModel.sectionOne.selectedItems)
        }.also {
            if (!it.isNullOrEmpty()) {
                pendingCount++
                viewModel.deleteNotifications(5, it)
            }
        }

        ArrayList<NotificationItem>().apply {
            addAll(viewModel.sectionTwo.selectedItems)
        }.also {
            if (!it.isNullOrEmpty()) {
                pendingCount++
                viewModel.archiveNotifications(9, it)
            }
        }

        // With nothing selected and no updates sent, back proceeds at once. Otherwise leaving is
        // left to handleUiState.
        if (pendingCount == 0) {
            super.onBackPressed()
        }
    }

    // Request codes: 5 for section one updates, 9 for section two updates
    fun handleUiState(result: Result2<*>) {
        when (result) {
            is Result2.Success -> {
                // Only a BaseResponse payload counts as an answer. A success carrying another
                // payload type changes nothing.
                if (result.responseData is BaseResponse) {
                    when (result.requestCode) {
                        5 -> {
                            // For example, with both sections selected pendingCount is 2. The
                            // first success makes completedCount 1 and stays; the second makes it
                            // 2 and leaves.
                            completedCount++
                            viewModel.sectionOne.selectedItems.clear()
                        }

                        9 -> {
                            completedCount++
                            viewModel.sectionTwo.selectedItems.clear()
                        }

                        else -> {}
                    }

                    // Leave once every pending update has been answered
                    if (completedCount == pendingCount && (result.requestCode == 5 || result.requestCode == 9)) {
                        super.onBackPressed()
                    }
                }
            }

            is Result2.Error -> {
                when (result.requestCode) {
                    5 -> viewModel.sectionOne.selectedItems.clear()
                    9 -> viewModel.sectionTwo.selectedItems.clear()
                    else -> {}
                }

                // An error on either update clears that section's selection and leaves at once,
                // even if the other request is still unanswered.
                if (result.requestCode == 5 || result.requestCode == 9) {
                    super.onBackPressed()
                }
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assembled by hand. Each required child is looked up, and a missing one
        // throws NullPointerException naming the resource, so the layout must contain tab_layout,
        // toolbar and viewPager.
        val view = layoutInflater.inflate(R.layout.activity_notification, null, false)
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tab_layout))
        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        val toolbarBinding = ToolbarBinding.bind(toolbarView)
        val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.viewPager))
        binding = ActivityNotificationBinding(view as ConstraintLayout, tabLayout, toolbarBinding, viewPager)
        setContentView(binding.root)

        // Taken from the _id extra, and null when the extra is absent.
        viewModel.searchQuery = intent.getStringExtra("_id")
        binding.toolbarBinding.toolbarTitle.text = getString(R.string.notifications)

        binding.toolbarBinding.menuTitle.apply {
            textSize = 16f
            text = CommonUtils.getStringById(this@NotificationsActivity, R.string.mark_all_read)
            // Mark-all-read starts disabled and greyed out; updateMarkAllReadState enables it when
            // the visible tab has unread items.
            isEnabled = false
            setTextColor(ContextCompat.getColor(this@NotificationsActivity, R.color.disableColor))
            setOnClickListener(MultiClickListener(this@NotificationsActivity, 5))

        }

        binding.toolbarBinding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }


        val deletedFlow = viewModel.deletedFlow.asSharedFlow()
        // repeatOnLifecycle collects only while the activity is at least STARTED and starts
        // collecting again each time it returns to that state.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                deletedFlow.collect { handleUiState(it) }
            }
        }

        val pagerAdapter = NotificationPagerAdapter(supportFragmentManager, lifecycle)
        binding.viewPager.adapter = pagerAdapter
        // Swiping is disabled, so pages change only through the tabs.
        binding.viewPager.isUserInputEnabled = false

        TabLayoutMediator(binding.tabLayout, binding.viewPager, WebViewTabListener(this, 2)).attach()
        binding.tabLayout.addOnTabSelectedListener(NotificationsTabListener(this))

        // A msg_id extra equal to promotional opens the screen on the second tab, index 1.
        if (intent.getStringExtra("msg_id") == "promotional") {
            binding.tabLayout.getTabAt(1)?.select()
        }

        viewModel.isRefreshing.observe(
            this,
            NotificationsCountObserver(
                this
            )
        )

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Removes every notification this app has posted, since the user is now viewing them here.
        notificationManager.cancelAll()

        val isNotificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        // On API 33 and above without POST_NOTIFICATIONS granted, the dialog leads to the runtime
        // permission request. Otherwise, if notifications are switched off, it leads to app
        // settings. Example: on API 32 with notifications off, shouldOpenSettings is false and
        // isNotificationEnabled is false, so open is true.
        val shouldOpenSettings = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED

        if (shouldOpenSettings) {
            requestNotificationPermission(false)
        } else if (!isNotificationEnabled) {
            requestNotificationPermission(true)
        }

        // Each non-null value from the cart buffer replaces viewModel.patientItems; null values
        // are ignored.
        TestCartRepository.cartEventBuffer.asLiveData()
            .observe(this) { cartData ->
                cartData?.let {
                    viewModel.patientItems = it
                }
            }
    }

    private fun requestNotificationPermission(open: Boolean) {
        EnableNotificationDialog().apply {
            // The chosen action runs only after the dialog is dismissed. Below API 33 with open
            // false, dismissing does nothing.
            onDismissCallback = {
                if (open) {
                    openAppSettings()
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }.show(supportFragmentManager, EnableNotificationDialog::class.simpleName)
    }

    // An item is unread when isRead is 0; tab 0 shows section one, tab 1 section two
    fun updateMarkAllReadState(currentTab: Int?) {
        val isSectionOneUnread = viewModel.sectionOne.notifications.any { it.isRead == 0 }
        val isSectionTwoUnread = viewModel.sectionTwo.notifications.any { it.isRead == 0 }

        // && binds tighter than ||, so this holds only when the visible tab's own section has
        // unread items. For example, unread items only in section two while tab 0 is shown disable
        // the action.
        if ((isSectionOneUnread && currentTab == 0 || isSectionTwoUnread && currentTab == 1)) {
            binding.toolbarBinding.menuTitle.apply {
                isEnabled = true
                setTextColor(ContextCompat.getColor(this@NotificationsActivity, R.color.colorPeacockBlue))
            }
        } else {
            binding.toolbarBinding.menuTitle.apply {
                isEnabled = false
                setTextColor(ContextCompat.getColor(this@NotificationsActivity, R.color.disableColor))
            }
            // Whenever the action is disabled, the app badge count is also reset to 0.
            BadgeManager.updateBadgeCount(this, 0)
        }
    }

    companion object {
        const val NONE = 0
    }
}
