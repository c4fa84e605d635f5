/*
 * A view model that turns notification screen requests into request objects and runs them in
 * viewModelScope through action and lambda objects, passing itself to each so they share its
 * repository and flows. Read-status and promotional-status updates have two modes: mark everything
 * with a single flag, or mark specific ids, and an empty id list ends the call. Delete and archive
 * drop items without an id before running their action. The shared flows have no replay, so a
 * result emitted while nothing collects is lost. The class also holds two lazily created list
 * adapters and some paging and search state.
 */
package zalberen.com.zalberen.ui.notifications.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.notifications2.NotificationAdapter
import app.notifications.actions.DeletePromotionalNotificationsAction
import app.notifications.actions.MarkNotificationsReadAction
import app.notifications.actions.LoadMoreNotificationsAction
import app.notifications.actions.LoadNotificationsAction
import app.notifications.actions.PhleboRatingLambda
import app.notifications.actions.UpdateIsReadLambda
import app.notifications.actions.UpdatePromotionalLambda
import zalberen.com.zalberen.network.request.notification.UpdatePromotionalNotification
import zalberen.com.zalberen.network.request.notification.UpdateisReadNotificationRequest
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import app.notifications.api.NotificationApi
import app.api.ApiRequestFactory
import app.network.Result2
import zalberen.com.zalberen.network.response.notifications.NotificationItem

/**
 * The repository comes from the constructor argument, which is a new ApiRequestFactory unless a
 * caller passes one.
 */
class NotificationViewModel(repositoryImpl: ApiRequestFactory = ApiRequestFactory()) : ViewModel() {

    /**
     * This assignment compiles only because ApiRequestFactory is a NotificationApi, and the rest
     * of the class sees only that interface.
     */
    val repository: NotificationApi = repositoryImpl

    /**
     * Built with default arguments (no replay, no extra buffer), so emit suspends until every
     * current collector has taken the value, and a value emitted with no collector is dropped.
     */
    var _notificationsFlow = MutableSharedFlow<Any>()
    var _readNotificationsFlow = MutableSharedFlow<Any>()
    /**
     * A read-only view of _readNotificationsFlow, so it sees the same emissions.
     */
    val readNotificationsState = _readNotificationsFlow.asSharedFlow()

    var _unreadNotificationFlow = MutableSharedFlow<Int>()
    /** Results of the delete and archive calls, collected by NotificationsActivity. */
    val deletedFlow = MutableSharedFlow<Result2<*>>()
    var _archivedNotificationFlow = MutableSharedFlow<Int>()

    var _errorFlow = MutableSharedFlow<String>()
    /**
     * Has no initial value, so it reads null until something sets it.
     */
    var isRefreshing = MutableLiveData<Boolean>()

    /**
     * Starts at page 0, and selectedTabPosition returns this same LiveData object.
     */
    val pageNumber = MutableLiveData(0)
    /** The tab shown; the same state as pageNumber. */
    val selectedTabPosition get() = pageNumber
    var isLoading = false
    var patientItems: List<PatientItem>? = null
    var searchQuery: String? = null
    var selectedId: String = ""
    /**
     * Each adapter is created on first access and then reused, and the adapter getter returns the
     * sectionTwo instance.
     */
    val sectionOne by lazy { NotificationAdapter() }
    val sectionTwo by lazy { NotificationAdapter() }
    /** The promotional page's list: the same adapter as sectionTwo. */
    val adapter get() = sectionTwo
    /** Set when a swiped notification is put back with undo. */
    var hasChanges = false

    /** Pages of the inbox list. */
    val notificationsFlow = MutableSharedFlow<Result2<Any?>>()
    /** Pages of the promotional list. */
    val errorFlow = MutableSharedFlow<Result2<Any?>>()
    /** Results of the read-status updates (request codes 2 and 3, promotional 7 and 8). */
    val promotionalFlow = MutableSharedFlow<Result2<Any?>>()
    /**
     * A read-only view of promotionalFlow.
     */
    val readOnlyNotifications = promotionalFlow.asSharedFlow()
    /** Result of a phlebo rating sent from a notification (request code 6). */
    val unreadFlow = MutableSharedFlow<Result2<Any?>>()
    val archivedFlow = MutableSharedFlow<Result2<Any?>>()



    /**
     * When markAllRead is true the request carries only isDeleted = 1 and models is ignored.
     * Otherwise a read request needs a non-empty models list (the notification ids).
     */
    fun updateReadStatus(models: List<String>? = null,markAllRead:Boolean=false) {
        // A val with no initializer: Kotlin requires every branch that goes on to the launch to
        // assign it exactly once.
        val readNotificationRequest : UpdateisReadNotificationRequest

        if (markAllRead) {
            readNotificationRequest = UpdateisReadNotificationRequest(
                attributes = UpdateisReadNotificationRequest.Attributes(
                    isDeleted = 1
                )

            )
        }else {
            // A null or empty id list returns before anything is launched, so nothing is sent or
            // emitted.
            if (models.isNullOrEmpty())
                return

            readNotificationRequest = UpdateisReadNotificationRequest(
                attributes = UpdateisReadNotificationRequest.Attributes(
                    isRead = 1,
                    notificationId = models
                )

            )
        }
        // The lambda object is built and then invoked with (), inside viewModelScope, so it is
        // cancelled when the view model is cleared.
        viewModelScope.launch {
            UpdateIsReadLambda(markAllRead, this@NotificationViewModel, readNotificationRequest)()
        }



    }

    /**
     * With isAll the request carries only allRead = true; otherwise it needs a non-empty
     * promotionId and sends it with allRead = false.
     */
    fun updatePromotionalStatus(promotionId: String? = null,isAll:Boolean=false) {
        val readNotificationRequest : UpdatePromotionalNotification
        if (isAll) {
             readNotificationRequest = UpdatePromotionalNotification(
                attributes = UpdatePromotionalNotification.Attributes(
                    allRead = true

                )
             )
        }else {
            if (promotionId.isNullOrEmpty())
                return

            readNotificationRequest = UpdatePromotionalNotification(
                attributes = UpdatePromotionalNotification.Attributes(
                    notificationId=promotionId,
                    allRead = false
                )
            )
        }

        viewModelScope.launch {
            UpdatePromotionalLambda(isAll, this@NotificationViewModel, readNotificationRequest)()
        }

    }

    /**
     * An empty list does nothing; otherwise ids are collected with mapNotNull, so three items with
     * one null id send two ids. MarkNotificationsReadAction receives those ids with
     * notificationType.
     */
    fun deleteNotifications(notificationType:Int, list: ArrayList<NotificationItem>) {

        if(list.isNotEmpty()) {
            viewModelScope.launch {
                MarkNotificationsReadAction(this@NotificationViewModel, ArrayList(list.mapNotNull { it.id }), notificationType).execute()
            }
        }

    }


    /** Loads one page of the inbox into notificationsFlow (request code 1). */
    suspend fun getNotifications(page: Int, pageSize: Int) =
        LoadNotificationsAction(this, null, page, pageSize, 1).execute()

    /** Loads one page of the promotional list into errorFlow (request code 4). */
    suspend fun getPromotionalNotifications(page: Int, pageSize: Int) =
        LoadMoreNotificationsAction(this, null, pageSize, page, 4).execute()

    /**
     * Fire-and-forget: the caller gets nothing back, and the lambda gets this view model together
     * with the rating, comments and order id.
     */
    fun sendPhleboRating(rating: Int, comments: String?, orderId: String) {
        viewModelScope.launch { PhleboRatingLambda(this@NotificationViewModel, comments, rating, orderId)() }
    }

    /**
     * Same filtering as deleteNotifications (empty list ignored, null ids dropped), but the ids go
     * to DeletePromotionalNotificationsAction.
     */
    fun archiveNotifications(notificationType: Int, list: ArrayList<NotificationItem>) {

        if(list.isNotEmpty()) {
            viewModelScope.launch {
                DeletePromotionalNotificationsAction(this@NotificationViewModel, ArrayList(list.mapNotNull { it.id }), notificationType).execute()
            }
        }


    }

}
