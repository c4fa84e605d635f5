/*
 * Base fragment for notification screens that inflates a subclass-supplied view binding, shares a
 * NotificationViewModel scoped to the host activity, and turns taps on notification items into
 * view-model updates or screen launches. Unread items are marked read first, then an action either
 * opens a custom tab, starts an activity with a transition, or is passed to the host BaseActivity.
 * When the view is created, four view-model flows are collected while the view is at least
 * STARTED, and every result goes through handleResponse, which subclasses may override. The
 * binding exists only between onCreateView and onDestroyView.
 */
package notifications

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import app.notifications2.NotificationActionType
import app.ui.fragments.ClearableInputFragment
import app.helpers.SecurePreferences
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.network.Result2
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.ActionsData
import zalberen.com.zalberen.network.response.notifications.NotificationItem
import zalberen.com.zalberen.network.response.order.track.OrderTrackResponse
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.ui.activities.BookATestActivity
import zalberen.com.zalberen.ui.notifications.ZoomImageViewActivity
import zalberen.com.zalberen.ui.notifications.viewModels.NotificationViewModel

abstract class NotificationFragment<VB : ViewBinding> : Fragment() {
    /**
     * Null before onCreateView and after onDestroyView, so subclasses must not read it outside the
     * view lifecycle.
     */
    var binding: VB? = null
    var patientId: String? = null
    /**
     * Resolved lazily against the host activity, so every fragment in that activity shares one
     * instance and its state, such as pageNumber and selectedId.
     */
    val viewModelDelegate = activityViewModels<NotificationViewModel>()
    val viewModel: NotificationViewModel
        get() = viewModelDelegate.value
    /**
     * The same Intent is reused as an extras carrier: handleNotificationAction writes ids into it
     * and openBookATest reads them back, so extras from earlier taps stay until a later tap
     * overwrites the same keys.
     */
    val pendingIntent = Intent()

    // animationType 11-15 selects slide-left, slide-right, slide-up, zoom or fade transitions;
    // a requestCode of -1 starts the activity without expecting a result
    fun startActivityWithTransition(
        activityClass: Class<*>,
        extras: Bundle? = null,
        animationType: Int = 12,
        requestCode: Int = -1
    ) {
        // requireActivity would throw on a detached fragment, so the launch is dropped instead.
        if (!isAdded) return
        val intent = Intent(requireActivity(), activityClass)
        extras?.let { intent.putExtras(it) }

        // Any value outside 11-15, such as 0, yields 0 for both animations, which
        // overridePendingTransition treats as no animation.
        val enterAnim: Int = when (animationType) {
            12 -> R.anim.slide_in_right
            11 -> R.anim.slide_in_left
            13 -> R.anim.slide_in_up
            14 -> R.anim.zoom_in
            15 -> R.anim.fade_in
            else -> 0
        }
        val exitAnim: Int = when (animationType) {
            12 -> R.anim.slide_out_left
            11 -> R.anim.slide_out_right
            13 -> R.anim.slide_out_down
            14 -> R.anim.zoom_out
            15 -> R.anim.fade_out
            else -> 0
        }
        if (requestCode == -1) {
            startActivity(intent)
        } else {
            startActivityForResult(intent, requestCode)
        }
        // Runs right after the start call so the transition applies to this launch.
        requireActivity().overridePendingTransition(enterAnim, exitAnim)
    }

    fun handleNotificationEvent(notificationItem: NotificationItem, type: NotificationActionType) {
        when (type) {
            NotificationActionType.ITEM -> {
                if (notificationItem.isRead == 0) {
                    // When pageNumber is 0 the id goes through the list-based read update; any
                    // other value uses the promotional update.
                    if (viewModel.pageNumber.value == 0) {
                        viewModel.updateReadStatus(listOf(notificationItem.id.orEmpty()))
                    } else {
                        viewModel.updatePromotionalStatus(notificationItem.id.orEmpty())
                    }
                    // Recorded only for unread items; tapping an already-read item leaves the
                    // previous selectedId in place.
                    viewModel.selectedId = notificationItem.id.orEmpty()
                }
            }

            NotificationActionType.IMAGE -> startActivityWithTransition(
                ZoomImageViewActivity::class.java,
                bundleOf("image_url" to notificationItem.image.orEmpty()), 15
            )

            NotificationActionType.DONE_COMMENTS -> {
                // Set even when no rating is present, so searchQuery changes on every
                // DONE_COMMENTS event.
                viewModel.searchQuery = notificationItem.id

                // A null rating sends nothing; otherwise toInt drops any fraction, so a rating of
                // 4.7 is sent as 4.
                notificationItem.phleboRating?.toFloat()?.let {
                    viewModel.sendPhleboRating(
                        it.toInt(),
                        notificationItem.phleboComments,
                        notificationItem.modId.orEmpty()
                    )
                }
            }
            else -> {}
        }
    }

    fun handleNotificationAction(notificationItem: NotificationItem, actionData: ActionsData) {
        // Same read rule as the ITEM event, but selectedId is not updated on this path.
        if (notificationItem.isRead == 0) {
            if (viewModel.pageNumber.value == 0) {
                viewModel.updateReadStatus(listOf(notificationItem.id.orEmpty()))
            } else {
                viewModel.updatePromotionalStatus(notificationItem.id.orEmpty())
            }
        }
        // webView actions return before any extras are written, so pendingIntent keeps whatever an
        // earlier action left in it.
        if (actionData.type == "webView") {
            (activity as BaseActivity).openCustomTab(actionData.value)
            return
        }
        pendingIntent.putExtra("msg_id", notificationItem.messageId)
        pendingIntent.putExtra("order_id", notificationItem.modId)
        pendingIntent.putExtra("patientId", notificationItem.patientId)
        // Saved so openBookATest can pick this patient from the family list, possibly after the
        // city dialog finishes.
        if (actionData.subModule == "book_a_test") {
            patientId = notificationItem.patientId
            // -1 is the fallback when no city is stored, which sends the flow to the city dialog
            // instead of straight to booking.
            val cityId = SecurePreferences.getLogin().getInt(-1, "cityId")
            if (cityId != -1) {
                openBookATest()
            } else {
                // The dialog is added to childFragmentManager, tagged with its class name, and
                // starts in the loading state.
                ClearableInputFragment().apply {
                    onCitySelected = CitySelectHandler(this@apply, this@NotificationFragment)
                    isLoading = true
                    onCancelled = ReloadAction(this@apply)
                }.show(childFragmentManager, ClearableInputFragment::class.java.name)
            }
        } else {
            // A fresh Intent with the same three extras goes to BaseActivity along with the
            // message id and the action.
            val intent = Intent()
            intent.putExtra("msg_id", notificationItem.messageId)
            intent.putExtra("patientId", notificationItem.patientId)
            intent.putExtra("order_id", notificationItem.modId)
            (activity as BaseActivity).handleNotificationIntent(
                notificationItem.messageId,
                intent,
                actionData
            )
        }
    }

    fun openBookATest() {
        // Prefers the patient saved from the notification and falls back to the logged-in patient
        // id; the result is null if neither matches or the list is null.
        val familyMember = viewModel.patientItems?.firstOrNull {
            it.id.equals(patientId)
        } ?: viewModel.patientItems?.firstOrNull {
            it.id.equals(SecurePreferences.getLogin().getString("patientId"))
        }
        // If pendingIntent has no extras, bundle is null and BookATestActivity starts without
        // screenFlow or familyMember.
        val bundle = pendingIntent.extras?.apply {
            putString("screenFlow", "newOrder")
            putParcelable("familyMember", familyMember)
        }
        startActivityWithTransition(BookATestActivity::class.java, bundle)
    }

    open fun <T> handleResponse(response: Result2<T>) {
        // Only successful results whose data is an OrderTrackResponse open tracking; every other
        // result is ignored here.
        if (response is Result2.Success && response.responseData is OrderTrackResponse) {
            (activity as BaseActivity).openPhleboTracking(response.responseData.data)
        }
    }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must be set before the flows start, because the return below dereferences it with !!.
        binding = inflateBinding(inflater, container)
        viewModel.readOnlyNotifications.apply {
            // Tying collection to the view lifecycle cancels it when the view is destroyed and
            // restarts it on each STARTED, so emissions arriving while stopped are not handled by
            // this view.
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    collect { handleResponse(it) }
                }
            }
        }
        viewModel.unreadFlow.asSharedFlow().apply {
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    collect { handleResponse(it) }
                }
            }
        }
        viewModel.deletedFlow.asSharedFlow().apply {
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    collect { handleResponse(it) }
                }
            }
        }
        viewModel.archivedFlow.asSharedFlow().apply {
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    collect { handleResponse(it) }
                }
            }
        }
        return binding!!.root
    }

    /**
     * Declared final so subclasses cannot skip releasing the binding and keep a destroyed view
     * alive.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
