/*
 * Base class for the app's activities, bundling navigation with slide animations, a shared
 * progress dialog, alert dialogs, API error handling, location and GPS flows, deep-link and
 * notification routing, and logout cleanup. Subclasses override the empty open hooks (location
 * results, count-down ticks, city selection, OTP errors), which the shared flows call back into.
 * onCreate registers the permission and GPS-resolution launchers and builds the progress dialog,
 * so location and permission methods must run after it. onStart and onStop register and drop the
 * forced-logout local receiver. The companion exposes static wrappers of the instance members, and
 * a top-level function writes a chosen city to the login and app preferences.
 */
package base

import ai.haptik.android.wrapper.sdk.HaptikSDK
import android.Manifest
import android.app.ActivityOptions
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import callbacks.MultiplePermissionsCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import app.ui.fragments.LoginAlertFragment
import app.ui.fragments.NoNetworkFragment
import app.ui.fragments.RadiologyNotAllowedSheet
import app.ui.fragments.RefundPopupFragment
import app.ui.fragments.TestDocumentsAlertFragment
import app.ui.fragments.WalletBottomSheetFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.location.LocationLiveData
import app.location.LocationState
import app.network.ApiManager
import app.network.Result2
import okhttp3.ResponseBody
import app.util.ConfigParser
import zalberen.com.zalberen.PatientApplication
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.ActionsData
import zalberen.com.zalberen.data.DynamicLinkData
import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.database.master.CityEntity
import zalberen.com.zalberen.network.request.login.LoginRequest
import zalberen.com.zalberen.network.response.invoice.InvoiceData
import zalberen.com.zalberen.network.response.order.create.CreateOrderResponse
import zalberen.com.zalberen.network.response.order.summary.OrderSummaryResponse
import zalberen.com.zalberen.network.response.order.track.OrderTrackData
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.tests.DocumentsItem
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.network.response.tests.TestListResponse
import zalberen.com.zalberen.service.CountDownTimerService
import zalberen.com.zalberen.ui.activities.BookATestActivity
import zalberen.com.zalberen.ui.activities.HomeScreenActivity
import zalberen.com.zalberen.ui.activities.LoginWithPassword
import zalberen.com.zalberen.ui.activities.MyOrderTrackingActivity
import zalberen.com.zalberen.ui.activities.MyOrdersActivity
import zalberen.com.zalberen.ui.activities.OrderConfirmationActivity
import zalberen.com.zalberen.ui.activities.PhleboLiveTrackingActivity
import zalberen.com.zalberen.ui.activities.TestDetailsActivity
import zalberen.com.zalberen.ui.activities.WebViewActivity
import zalberen.com.zalberen.ui.notifications.NotificationsActivity
import zalberen.com.zalberen.ui.reports.ReportsActivityNew
import retrofit2.Response
import app.city.picker.SpeechToTextFragment
import app.helpers.StorageDirs
import app.helpers.AppPreferences
import app.listeners2.AppCompatDialogShowListener
import app.listeners2.AudioPermissionDialogListener
import app.listeners2.CancelDialogClickListener
import app.listeners2.DialogButtonColorizer
import app.listeners2.DialogCallbackListener
import app.listeners2.DialogClickListener3
import app.listeners2.LoadStateObserver
import app.listeners2.LoginResultHandler
import app.listeners2.MultiCallbackListener
import app.listeners2.NoOpIntCallback
import app.listeners2.OrderLeadObserver
import app.listeners2.PatientRedirectFailureCallback
import app.listeners2.PermissionResultAction
import app.listeners2.SessionExpiredReceiver
import app.listeners2.SuccessCallbackAdapter2
import app.listeners2.ToggleFlagAction
import app.helpers.CommonUtils
import app.helpers.ConfirmChoice
import app.helpers.PatientUtils
import app.helpers.PermissionUtils
import app.helpers.SecurePreferences
import app.helpers.TestCartRepository
import app.viewmodel.LoginViewModel
import app.viewmodel.CartViewModel2
import app.viewmodel.CreateIncompleteLeadLambda

//Shared Preference
fun saveCityToPrefs(it: CityEntity) {
    // Stores the city and its state in the login preferences and marks the city as filled; putInt
    // here takes the value first and the key second, as the city restore in logout does too.
    SecurePreferences.getLogin()?.putInt(it.cityId, "cityId")
    SecurePreferences.getLogin()?.putString("cityName", it.cityName)
    SecurePreferences.getLogin()?.putInt(it.stateId, "stateId")
    SecurePreferences.getLogin()?.putString("stateName", it.stateName)
    SecurePreferences.getLogin()?.putBoolean("cityidfilled", true)
    // A city with no dataAreaId falls back to "live"; this value goes to the app preferences, a
    // separate store from the login ones.
    AppPreferences.getInstance().putString("dataAreaId", it.dataAreaId ?: "live")
}

/**
 * Abstract base; every screen extending it gets the launchers, receivers and dialogs below, and
 * each of these fields belongs to one activity instance.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Non-null only while registered by registerCountDownReceiver; unregisterCountDownReceiver
     * resets it to null so a later call can register a new one.
     */
    var countDownReceiver: BroadcastReceiver? = null
    /**
     * Created on the first onStart and reused; it is registered for the "forceLogout" local
     * broadcast between onStart and onStop.
     */
    var logoutReceiver: SessionExpiredReceiver? = null
    /**
     * Guards the update-required dialog in handleApiResult so repeated 426 errors show it once; a
     * button press clears it again.
     */
    var updateDialogShown = false
    var stateFlag: Boolean = false
    /**
     * Text view inside the progress layout, set by initProgressDialog; showProgress writes its
     * message here.
     */
    var progressText: TextView? = null
    /**
     * Built once by registerGpsReceiver; onDestroy unregisters it and ignores the case where it
     * was never registered.
     */
    var gpsReceiver: BroadcastReceiver? = null
    /**
     * True while the turn-on-GPS dialog is up; the provider-change receiver reads and resets it.
     */
    var gpsDialogShown: Boolean = false
    var gpsDialog: AlertDialog? = null
    /**
     * Pending delayed dismissal started by dismissProgressAfter; showProgress cancels it so a
     * dialog shown right after a dismiss request stays up.
     */
    var progressJob: Job? = null
    /**
     * Last toast from showToast, cancelled before the next one so messages replace each other
     * instead of queueing.
     */
    var toast: Toast? = null
    /**
     * Launcher for the GPS-resolution intent sender; lateinit and assigned in onCreate, so
     * observeLocation must not deliver a resolvable state before that.
     */
    lateinit var requestForGps: ActivityResultLauncher<IntentSenderRequest>
    /**
     * Location permission launcher, also assigned in onCreate; requestLocationPermission throws if
     * it runs before it is set.
     */
    lateinit var requestMultiplePermissions: ActivityResultLauncher<Array<String>>
    /**
     * One blocking progress dialog reused by every showProgress call.
     */
    var progressDialog: androidx.appcompat.app.AlertDialog? = null
    var noNetworkFragment: NoNetworkFragment? = null
    var wasDisconnected: Boolean = false
    var isBackEnabled = true
    var isForwardEnabled = true

    /**
     * Created on first use with this activity; observeLocation, cancelLocationRequest and the
     * start and stop tracking methods all share this one instance.
     */
    val locationViewModel: LocationLiveData by lazy {
        LocationLiveData(this)
    }

    /**
     * Carries recognised speech text to observers; the JvmName annotation gives this property's
     * getter a different JVM name from the public getMessageLiveData below.
     */
    @get:JvmName("lazyMessageLiveData")
    private val messageLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * Registered in a field initializer, so it exists before the activity starts; it requests a
     * single permission and hands the Boolean result to a MultiCallbackListener built with this
     * activity and 2.
     */
    val activityLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), (MultiCallbackListener(this, 2) as ActivityResultCallback<Boolean>))

    companion object {
        const val DEFAULT_CODE = 0

        /** Set when a screen reached from a deep link returns its result and closes. */
        var fromDeepLink = false

        // Builds the invoice PDF name from the lab number, e.g. lab number "A12" gives "A12.pdf";
        // a null data or lab number gives an empty string.
        @JvmStatic
        fun getInvoiceFileName(data: InvoiceData?): String {
            return data?.labNumber?.let { "$it.pdf" } ?: ""
        }

        // Same as the top-level saveCityToPrefs, callable as a static method.
        @JvmStatic
        fun saveSelectedCity(city: CityEntity) = saveCityToPrefs(city)

        /*
         * Static forms of the members below, as other classes call them. In defaultsMask, bit i
         * set means the caller left out the i-th argument after the activity (name is bit 0), so
         * it takes its default.
         */
        @JvmStatic
        fun startActivityWithAnim(
            activity: BaseActivity, name: Class<*>, bundle: Bundle? = null, intentFlags: Array<Int>? = null,
            animType: Int = 12, requestCode: Int = -1, finishAffinity: Boolean = false, defaultsMask: Int = 0
        ) = activity.startActivityWithAnim(
            name,
            if (defaultsMask and 2 != 0) null else bundle,
            if (defaultsMask and 4 != 0) null else intentFlags,
            if (defaultsMask and 8 != 0) 12 else animType,
            if (defaultsMask and 16 != 0) -1 else requestCode,
            if (defaultsMask and 32 != 0) false else finishAffinity
        )

        // Only the bit with value 4 of defaultsMask is read here; when it is set, animType falls
        // back to 12, the slide in from the right.
        @JvmStatic
        fun startActivityWithLauncher(
            activity: BaseActivity, name: Class<*>, bundle: Bundle? = null, animType: Int = 12,
            launcher: ActivityResultLauncher<Intent>? = null, defaultsMask: Int = 0
        ) = activity.startActivityWithLauncher(name, bundle, if (defaultsMask and 4 != 0) 12 else animType, launcher)

        // Passes every argument straight through; a null launcher starts the screen without a
        // result.
        @JvmStatic
        fun launchForResult(
            activity: BaseActivity, name: Class<*>, bundle: Bundle?, animType: Int, launcher: ActivityResultLauncher<Intent>?
        ) = activity.startActivityWithLauncher(name, bundle, animType, launcher)

        @JvmStatic
        fun showLoadingMessage(activity: BaseActivity) = activity.showProgress()

        // Uses the default 250 ms delay of dismissProgressAfter.
        @JvmStatic
        fun dismissProgressQuick(activity: BaseActivity) = activity.dismissProgressAfter()

        @JvmStatic
        fun openHomeScreen(activity: BaseActivity) = activity.openHomeScreen()

        // The title stays the default app name; false for cancellable blocks Back and outside
        // touches.
        @JvmStatic
        fun showAlertDialog(
            activity: BaseActivity, message: String, btnOneText: String, btnTwoText: String,
            function: (Int) -> Unit, cancellable: Boolean = true
        ) = activity.showAlertDialog(message, btnOneText, btnTwoText, function, cancellable)

        // Shows the login sheet titled screenTitle when the user is not logged in, and returns
        // whether they are.
        @JvmStatic
        fun requireLogin(activity: BaseActivity, screenTitle: String?, action: (Any?) -> Unit, defaultsMask: Int = 0) =
            activity.checkLoggedIn(screenTitle = screenTitle, action = action)
    }

    /**
     * Member form of the top-level function, so subclasses call it without the package prefix.
     */
    fun saveCityToPrefs(city: CityEntity) = base.saveCityToPrefs(city)

    fun showLoadingMessage() = showProgress()

    /**
     * Dismisses after the 250 ms default delay.
     */
    fun dismissProgressQuick() = dismissProgressAfter()

    //Legacy screens
    open fun init() {
        //override by child activity
    }

    open fun setDateToView() {
        //override by child activity
    }

    /** The layout's toolbar, if it has one, as the action bar; type 0 shows the back arrow. */
    fun setToolBar(type: Int) {
        // A layout without a toolbar of this id leaves the action bar as it was; the up flag is
        // still applied to any existing action bar.
        findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)?.let { setSupportActionBar(it) }
        supportActionBar?.setDisplayHomeAsUpEnabled(type == 0)
    }

    /** Adds the fragment over the container and puts it on the back stack under its tag. */
    open fun setFragment(fragment: Fragment, tag: String?) {
        // Enter slides in from the right and the old screen out to the left; on pop the reverse
        // pair plays. The fragment is added, not replaced, so fragments below it stay in the
        // container.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out)
            .add(R.id.container_id, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    init {
        // The fragment on top of the container sets the host's title (and city spinner) once it is shown and again
        // when Back brings it back on top; the back stack changes after its view is made.
        supportFragmentManager.addOnBackStackChangedListener {
            (supportFragmentManager.findFragmentById(R.id.container_id) as? base.fragment.BaseFragment)?.updateTilte()
        }
    }

    /**
     * Public accessor for the lazy speech-result LiveData; the first call creates it.
     */
    fun getMessageLiveData(): MutableLiveData<String> {
        return messageLiveData
    }

    //Location Callback
    open fun onLocationFound(location: LocationState.LocationData) {
        //override by child activity
    }

    open fun onLocationUnavailable() {
        //override by child activity
    }

    open fun onPermissionGranted() {
        //override by child activity
    }

    open fun onPermissionDenied() {
        //override by child activity
    }

    open fun onLocationRetry() {
        //override by child activity
    }

    open fun onLocationRetryCancelled() {
        //override by child activity
    }

    open fun clearViews() {
        //override by child activity
    }

    /**
     * The base version only stops location updates; an override that skips super keeps them
     * running.
     */
    open fun cancelLocationRequest() {
        locationViewModel.stopLocationUpdates()
    }

    /**
     * The base version drops the block, so a deep link deferred by openNewOrder only runs in
     * subclasses that override this and call it once a city is chosen.
     */
    open fun runAfterCitySelected(function: () -> Unit) {
        //override by child activity
    }

    /**
     * Called from the count-down receiver with the time text and whether the count-down has
     * stopped.
     */
    open fun onCountDownTick(time: String, isStopped: Boolean) {
        //override by child activity
    }

    /**
     * Run when the user presses OK on the error dialog shown for request code 2039 in
     * handleApiResult.
     */
    open fun otpErrorAction() {
        //override by child activity
    }

    //DeepLink handling
    fun handleDeepLink(
        redirectUrl: String,
        screenTitle: String?,
        member: PatientItem? = null,
        isCredit: Boolean? = null,
        anotherOrder: Boolean = false
    ) {
        // Resolves redirectUrl as a Firebase dynamic link. Success goes to DeepLinkSuccessHandler
        // on the main thread and failure to PatientRedirectFailureCallback; both get the same
        // title, URL, member, credit and another-order arguments.
        val pendingDynamicLinkTask = FirebaseDynamicLinks.getInstance().getDynamicLink(Uri.parse(redirectUrl))
        val successHandler = DeepLinkSuccessHandler(this, screenTitle, redirectUrl, member, isCredit, anotherOrder)
        pendingDynamicLinkTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, SuccessCallbackAdapter2(successHandler))
        pendingDynamicLinkTask.addOnFailureListener(
            PatientRedirectFailureCallback(this, screenTitle, redirectUrl, member, isCredit, anotherOrder)
        )
    }

    /**
     * Central handling for API results: an error dismisses progress after one second and is routed
     * by its status, and a successful order creation clears the saved incomplete order.
     */
    open fun <T> handleApiResult(result: Result2<out T>) {
        if (result is Result2.Error) {
            dismissProgressAfter(1000)
            val errorResponse = result.errorBody
            if (errorResponse != null) {
                val status = errorResponse.status
                // Status 403 or 406 logs the user out, then signs in again as a guest with reset
                // false.
                if (status == 403 || status == 406) {
                    logout()
                    loginAsGuest(reset = false)
                } else if (status != 426) {
                    // Request code 2039 always uses a dialog whose OK runs otpErrorAction. Other
                    // requests get a dialog only for an expired-password message, otherwise a long
                    // toast.
                    if (result.requestCode != 2039) {
                        if (errorResponse.message.contains("Your password has expired", true)) {
                            showAlertDialog(errorResponse.message, getString(R.string.ok), "", {})
                        } else if (errorResponse.status != 403 && errorResponse.status != 499
                            && !errorResponse.message.contains("Sorry! Authentication token is missing", true)
                        ) {
                            // Status 499 and the missing-token message are not shown.
                            CommonUtils.showLongToast(this@BaseActivity, errorResponse.message)
                        }
                    } else {
                        // Not cancellable, so the user has to press OK, which calls
                        // otpErrorAction.
                        showAlertDialog(
                            errorResponse.message, getString(R.string.ok), "", { otpErrorAction() }, false
                        )
                    }
                } else if (!updateDialogShown) {
                    // Set before the dialog shows, so another 426 that arrives while it is open is
                    // ignored.
                    updateDialogShown = true
                    showAlertDialog(
                        getString(R.string.app_update_alert),
                        getString(R.string.update),
                        getString(R.string.close),
                        { i ->
                            if (i == 0) {
                                // Tries the store app through the market scheme first, then the
                                // web store page, then a toast if no app handles either.
                                val goToMarket = Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=zalberen.com.zalberen")
                                )
                                if (goToMarket.resolveActivity(packageManager) != null) {
                                    startActivity(goToMarket)
                                } else {
                                    val webVersion = Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=zalberen.com.zalberen")
                                    )
                                    if (webVersion.resolveActivity(packageManager) != null) {
                                        startActivity(webVersion)
                                    } else {
                                        CommonUtils.showShortToast(this, "Intent not found to handle")
                                    }
                                }
                            }
                            // Both buttons close every activity in the task; Update only adds the
                            // store launch before that. The flag is reset so a later 426 can show
                            // the dialog again.
                            finishAffinity()
                            updateDialogShown = false
                        },
                        false
                    )
                }
            }
            // A second long toast with result.msg appears whenever the error body has no message,
            // a null error body included; status 499 stays silent.
            if (result.errorBody?.message.isNullOrEmpty() && result.errorBody?.status != 499) {
                CommonUtils.showLongToast(this@BaseActivity, result.msg)
            }
        } else if (result is Result2.Success) {
            val responseData = result.responseData
            // Only CreateOrderResponse successes have a side effect here; other success types pass
            // through unchanged.
            if (responseData is CreateOrderResponse) {
                val status = responseData.status
                // After a successful order creation the incomplete-order lead saved for the patient
                // is cleared.
                if (status != null && status == 200) {
                    val id = responseData.data?.patientId
                    // Without a patient id in the response, nothing is cleared.
                    if (id != null) {
                        PatientUtils.saveIncompleteOrder("", id)
                    }
                }
            }
        }
    }

    /**
     * Routes a tapped notification by its intent action, message type or actions sub-module. The
     * checks run in order, so the first match wins; an unmatched notification opens the
     * notification list only when this is the home screen.
     */
    fun handleNotificationIntent(
        msgType: String?,
        intent: Intent?,
        actionsModel: ActionsData?
    ) {
        // Phlebo tracking actions and phlebo-start messages open order tracking with all incoming
        // extras.
        if (intent?.action == "phlebo_track" || msgType == "PT_PHLEBO_START") {
            startActivityWithAnim(MyOrderTrackingActivity::class.java, intent?.extras)
        } else if (msgType == "PT_CURRENTDAY_ORDER_ASSIGN" || msgType == "PT_PHLEBO_RE_ASSIGNED"
            || actionsModel?.subModule == "order_details"
        ) {
            startActivityWithAnim(MyOrderTrackingActivity::class.java, intent?.extras)
        } else if (msgType == "PT_ORDER_CANCEL" || msgType == "PT_ORDER_CANCEL_REFUND" ||
            msgType == "PT_SAMPLE_COLLECTION" || msgType == "PT_ORDER_CONFIRMATION"
        ) {
            // Cancel, refund, sample-collection and confirmation messages open the orders list
            // with only the msg_id and patientId extras.
            startActivityWithAnim(
                MyOrdersActivity::class.java, bundleOf(
                    Pair("msg_id", intent?.getStringExtra("msg_id")),
                    Pair("patientId", intent?.getStringExtra("patientId"))
                )
            )
        } else if (actionsModel?.subModule == "view_reports" || msgType == "PT_FINAL_REPORT" || msgType == "PT_INTERIM_REPORT") {
            startActivityWithAnim(ReportsActivityNew::class.java, intent?.extras)
        } else if (this is HomeScreenActivity) {
            // On any other screen an unmatched notification does nothing.
            startActivityWithAnim(NotificationsActivity::class.java, intent?.extras)
        }
    }

    fun hideSoftKeyboard() {
        // Uses the decor view's window token, so it works whichever view holds focus.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    /**
     * Maps each location state to a hook or a UI step; the observer is tied to this activity's
     * lifecycle, so states arrive only while it is started.
     */
    fun observeLocation() {
        locationViewModel.observe(
            this, Observer {
                when (it) {
                    is LocationState.LocationData -> {
                        onLocationFound(it)
                    }
                    is LocationState.LocationFailure -> {
                        onLocationUnavailable()
                    }
                    is LocationState.LocationResolvable -> {
                        //Shows user to turn ON GPS
                        it.exception.status.resolution?.let { pendingIntent ->
                            requestForGps.launch(IntentSenderRequest.Builder(pendingIntent.intentSender).build())
                        }
                    }
                    is LocationState.LocationPermission -> {
                        // requestForSettings is false, so the first-time explanation prompt can
                        // appear; the subclass then prepares to retry.
                        requestLocationPermission(false)
                        onLocationRetry()
                    }
                    is LocationState.LocationPermissionDenied -> {
                        // If a rationale should be shown, an OK-only explanation dialog appears.
                        // Otherwise, while the permission is still not granted, awaitingPermission
                        // is set and the dialog offers to open settings.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            showAlertDialog(
                                getString(R.string.location_access_alert),
                                getString(R.string.ok), "", ToggleFlagAction(this), false,
                                getString(R.string.permission_required)
                            )
                        } else if (ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            //Alert user to open settings
                            locationViewModel.awaitingPermission = true
                            showAlertDialog(
                                getString(R.string.location_access_alert) + " Please open settings to enable it",
                                getString(R.string.ok), getString(R.string.cancel), PermissionResultAction(this), false,
                                getString(R.string.permission_required)
                            )
                        }
                    }
                    is LocationState.LocationInProgress -> {
                        // A long snackbar is shown for every in-progress state received.
                        showSnackbar("Searching for location please wait")
                    }
                }
            }
        )
    }

    fun startLocationTracking() {
        locationViewModel.requestLocationUpdates()
    }

    fun stopLocationTracking() {
        locationViewModel.stopLocationUpdates()
    }

    /**
     * Builds, but does not show, the non-cancellable progress dialog and keeps its message view;
     * onCreate calls it, and showProgress calls it again when no dialog exists.
     */
    fun initProgressDialog() {
        val view: View? =
            LayoutInflater.from(this).inflate(R.layout.layout_background_progressbar, null)
        val progressAlert = androidx.appcompat.app.AlertDialog.Builder(this)
        progressAlert.setCancelable(false)
        progressAlert.setView(view)
        progressText = view?.findViewById(R.id.tvProgressStr)
        progressDialog = progressAlert.create()
    }

    fun showFeedbackDialog() {
        val speechToTextFragment = SpeechToTextFragment()
        speechToTextFragment.show(
            supportFragmentManager, SpeechToTextFragment::class.java.simpleName
        )
        // Recognised text from the sheet is posted to messageLiveData for whichever screen
        // observes it.
        speechToTextFragment.onResult = { result: String ->
            getMessageLiveData().value = result
        }
    }

    /**
     * Shows the shared blocking dialog with title, by default the loading text; a null title keeps
     * the previous text. When the dialog is already showing, only the text changes.
     */
    fun showProgress(title: String? = getString(R.string.loading_please_wait)) {
        try {
            // Cancelling first stops an earlier dismissProgressAfter from closing the dialog that
            // is about to show.
            progressJob?.cancel()
            if (title != null) {
                progressText?.text = title
            }
            // isShowing is null only when no dialog exists yet; in that case it is built first.
            if (progressDialog?.isShowing == false || progressDialog?.isShowing == null) {
                if (progressDialog != null) {
                    progressDialog?.show()
                } else {
                    initProgressDialog()
                    progressDialog?.show()
                }
            }
        } catch (e: Exception) {
            // Any exception while showing is printed and swallowed, so callers see no failure.
            e.printStackTrace()
        }
    }

    /**
     * Dismisses after time milliseconds inside lifecycleScope, so the dismissal is dropped if the
     * activity is destroyed first; handleApiResult errors use 1000 ms.
     */
    fun dismissProgressAfter(time: Long = 250) {
        progressJob = lifecycleScope.launch {
            delay(time)
            progressDialog?.dismiss()
        }
    }

    /**
     * Starts a new order from a resolved dynamic link or, when there is no link, from a web URL.
     * Logged-in users need a family member from the argument or the "familyMember" extra; guests
     * skip that check.
     */
    fun openNewOrder(
        link: PendingDynamicLinkData?,
        screenTitle: String?,
        webUrl: String?,
        familyMember: PatientItem?,
        isCredit: Boolean?,
        anotherOrder: Boolean
    ) {
        if (TestCartRepository.isLoggedIn()) {
            val member = familyMember ?: intent.extras?.getParcelable<PatientItem>("familyMember")
            if (member == null) {
                CommonUtils.showLongToast(this, getString(R.string.select_family_member))
                return
            }
        }

        // linkData goes into the bundle empty; handleDynamicLink fills in its action and test code
        // on this same object before the screen starts.
        val linkData = DynamicLinkData()

        val bundle = Bundle().apply {
            putString("screenFlow", "newOrder")
            val member: Parcelable? = familyMember ?: intent.extras?.getParcelable("familyMember")
            putParcelable("familyMember", member)
            // Credit flag order: the argument, then the "isCreditCustomer" extra, then false.
            putBoolean("isCreditCustomer", isCredit ?: intent.extras?.getBoolean("isCreditCustomer") ?: false)
            putParcelable("dynamicLinkData", linkData)
            putBoolean("anotherOrder", anotherOrder)
        }

        // With no link, only a network URL opens the web view in a new task, carrying webUrl and
        // screenTitle; otherwise nothing happens.
        if (link == null) {
            if (URLUtil.isNetworkUrl(webUrl)) {
                val flags = arrayOf(Intent.FLAG_ACTIVITY_NEW_TASK)
                bundle.putString("webUrl", webUrl)
                bundle.putString("screenTitle", screenTitle)
                startActivityWithAnim(WebViewActivity::class.java, bundle, flags)
            }
        } else if (CommonUtils.isCityIdAvailable()) {
            handleDynamicLink(link, linkData, bundle)
        } else {
            runAfterCitySelected { handleDynamicLink(link, linkData, bundle) }
            CommonUtils.showShortToast(this, getString(R.string.select_city))
        }
    }

    /**
     * Picks the target screen from the link's last path segment and starts it in a new task with
     * the order bundle.
     */
    fun handleDynamicLink(
        link: PendingDynamicLinkData, linkData: DynamicLinkData, args: Bundle
    ) {
        val uri = link.link
        // A last segment ending in "list" in any case, e.g. "tests-list", opens the booking list
        // with action 6; any other, e.g. "CBC01", opens test details with action 2 and that
        // segment as the test code.
        val isItListFlag = uri?.lastPathSegment?.endsWith("list", true) == true
        if (isItListFlag) {
            linkData.action = 6
            startActivityWithAnim(
                BookATestActivity::class.java, args, arrayOf(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
            )
        } else {
            // A link with no path segment gives a null test code.
            linkData.testCode = uri?.lastPathSegment
            linkData.action = 2
            startActivityWithAnim(
                TestDetailsActivity::class.java, args, arrayOf(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
            )
        }
    }

    fun hideKeyBoard(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.applicationWindowToken, 0)
    }

    /**
     * SHOW_FORCED keeps the keyboard up until it is hidden explicitly; as a toggle, a call while
     * it is already showing hides it.
     */
    fun openKeyBoard(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInputFromWindow(
            view.applicationWindowToken, InputMethodManager.SHOW_FORCED, 0
        )
    }

    /**
     * Opens live tracking only when both the start and end phlebo locations are known; the
     * tracking screen gets this activity's extras, not data itself.
     */
    fun openPhleboTracking(data: OrderTrackData?) {
        if (data?.startPhleboLocation != null && data.endPhleboLocation != null) {
            startActivityWithAnim(PhleboLiveTrackingActivity::class.java, this.intent.extras)
        }
    }

    /**
     * Signs in as a guest; the default view model is this activity's LoginViewModel. The result
     * LiveData is observed for this activity's lifecycle and passed to LoginResultHandler with
     * reset and bundle.
     */
    fun loginAsGuest(
        loginViewModel: LoginViewModel = ViewModelProvider(this)[LoginViewModel::class.java],
        reset: Boolean = false,
        bundle: Bundle? = null
    ) {
        val handler = LoginResultHandler(this, reset, bundle)
        loginViewModel.login(
            LoginRequest(loginType = "byGuest")
        ).observe(this) { handler(it as Result2<Nothing>) }
    }

    /**
     * Starts name with optional flags and extras, then sets the transition from animType: 11
     * slides in from the left, 12 (the default) from the right, 13 upward, 15 fades, and any other
     * value passes 0 for both. requestCode -1 uses startActivity; any other value uses
     * startActivityForResult.
     */
    fun startActivityWithAnim(
        name: Class<*>,
        bundle: Bundle? = null,
        intentFlags: Array<Int>? = null,
        animType: Int = 12,
        requestCode: Int = -1,
        finishAffinity: Boolean = false
    ) {
        val intent = Intent(this, name)
        intentFlags?.forEach {
            intent.addFlags(it)
        }
        bundle?.let { intent.putExtras(it) }

        var animationIn = 0
        var animationOut = 0

        when (animType) {
            11 -> {
                animationIn = R.anim.slide_in_left
                animationOut = R.anim.slide_out_right
            }
            12 -> {
                animationIn = R.anim.slide_in_right
                animationOut = R.anim.slide_out_left
            }
            13 -> {
                animationIn = R.anim.slide_in_up
                animationOut = R.anim.slide_out_down
            }
            15 -> {
                animationIn = R.anim.fade_in
                animationOut = R.anim.fade_out
            }
        }

        if (requestCode == -1) {
            startActivity(intent)
        } else {
            startActivityForResult(intent, requestCode)
        }

        // Must come right after the start call to apply to this transition.
        overridePendingTransition(animationIn, animationOut)
        // Runs after the new screen is started, so it is already launched when this task's
        // activities close.
        if (finishAffinity) {
            finishAffinity()
        }
    }

    /**
     * Like startActivityWithAnim, except a non-null launcher receives the result; only 11, 12 and
     * 13 animate here, so 15 gets no fade.
     */
    fun startActivityWithLauncher(
        name: Class<*>,
        bundle: Bundle? = null,
        animType: Int = 12,
        launcher: ActivityResultLauncher<Intent>? = null
    ) {
        val intent = Intent(this, name)
        bundle?.let { intent.putExtras(it) }
        val animFrom: Int
        val animTo: Int
        when (animType) {
            11 -> {
                animFrom = R.anim.slide_in_left
                animTo = R.anim.slide_out_right
            }
            12 -> {
                animFrom = R.anim.slide_in_right
                animTo = R.anim.slide_out_left
            }
            13 -> {
                animFrom = R.anim.slide_in_up
                animTo = R.anim.slide_out_down
            }
            else -> {
                animFrom = 0
                animTo = 0
            }
        }
        if (launcher == null) {
            startActivity(intent)
        } else {
            launcher.launch(intent)
        }
        overridePendingTransition(animFrom, animTo)
    }

    fun openLoginWithPassword() {
        startActivityWithAnim(LoginWithPassword::class.java)
    }

    /**
     * Returns whether the user is logged in; otherwise optionally shows the login sheet.
     */
    fun checkLoggedIn(
        showLoginSheet: Boolean = true,
        screenTitle: String? = null,
        action: (Any?) -> Unit = {}
    ): Boolean {
        // The sheet gets screenTitle in its arguments and action as its result callback; false is
        // returned at once, before the user acts on the sheet.
        if (!TestCartRepository.isLoggedIn()) {
            if (showLoginSheet) {
                val loginSheet = LoginAlertFragment()
                val bundle = Bundle()
                bundle.putString("screenTitle", screenTitle)
                loginSheet.arguments = bundle
                loginSheet.onResult = action
                loginSheet.show(supportFragmentManager, LoginAlertFragment::class.java.simpleName)
            }
            return false
        }
        return true
    }

    //AlertDialog
    fun showAlertDialog(
        message: String,
        btnOneText: String = getString(R.string.yes),
        btnTwoText: String = getString(R.string.no),
        function: (Int) -> Unit,
        cancellable: Boolean = true,
        title: String? = getString(`in`.dortarix.hypersdk.R.string.app_name)
    ): androidx.appcompat.app.AlertDialog? {
        // Returns the shown dialog, or null if building or showing it threw. The positive button
        // wraps the callback in DialogClickListener3 and the negative in DialogCallbackListener;
        // the update dialog in handleApiResult takes 0 to mean Update.
        return try {
            val builder = androidx.appcompat.app.AlertDialog.Builder(this)
            builder.apply {
                // A null title falls back to the app name string.
                setTitle(title ?: getString(`in`.dortarix.hypersdk.R.string.app_name))
                setMessage(message)
                setPositiveButton(btnOneText, DialogClickListener3(function))
                // An empty second label leaves the dialog with a single button.
                if (btnTwoText.isNotEmpty()) {
                    setNegativeButton(btnTwoText, DialogCallbackListener(function))
                }
            }
            val alertDialog = builder.create()
            alertDialog.setOnShowListener(AppCompatDialogShowListener(alertDialog, this))
            // cancellable controls both Back and touch-outside dismissal.
            alertDialog.setCancelable(cancellable)
            alertDialog.setCanceledOnTouchOutside(cancellable)
            alertDialog.show()
            alertDialog
        } catch (e: Exception) {
            null
        }
    }

    fun showOkMessage(message: String) {
        showAlertDialog(
            message,
            getString(R.string.ok),
            "",
            NoOpIntCallback,
            title = ""
        )
    }

    /**
     * The layout must contain tv_toolbar_title and toolBar views. The menu label is set only for a
     * non-empty menuTitle and gets a background and white text only when menuBgRes is given; a
     * null onBack makes the navigation button do nothing.
     */
    fun setupToolbar(title: String?, menuTitle: String?, menuBgRes: Int?, onBack: (() -> Unit)?) {
        findViewById<TextView>(R.id.tv_toolbar_title).text = title
        if (menuTitle != null && menuTitle.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_menu_title).let { menuItem ->
                menuItem.text = menuTitle
                menuBgRes?.let {
                    menuItem.background = ContextCompat.getDrawable(this, it)
                    menuItem.setTextColor(Color.WHITE)
                }
            }
        }
        findViewById<MaterialToolbar>(R.id.toolBar).setNavigationOnClickListener { onBack?.invoke() }
    }

    fun showToast(message: String) {
        toast?.cancel()
        toast = Toast.makeText(
            this, message, Toast.LENGTH_SHORT
        )
        toast?.show()
    }

    //Toolbar
    fun setupActionBar(
        toolbar: MaterialToolbar?, title: Boolean, back: Boolean, toolbarText: String
    ) {
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayShowTitleEnabled(title)
            setDisplayHomeAsUpEnabled(back)
        }
        // An empty toolbarText leaves tvToolbarTitle alone; otherwise the layout must contain that
        // view.
        if (toolbarText.isNotEmpty()) findViewById<TextView>(R.id.tvToolbarTitle).text = toolbarText
    }

    /**
     * Drops the dynamic-link data from the intent and from the shared cart repository, so later
     * reads find none.
     */
    fun clearDynamicLink() {
        intent.removeExtra("dynamicLinkData")
        val bundle = intent.extras
        bundle?.putParcelable("dynamicLinkData", null)
        TestCartRepository.dynamicLinkData = null
    }

    /**
     * Hands the commit to CommonUtils.launchWhenResumed; the fragment is added to lytContent only
     * if it is not null and not yet added, and an IllegalStateException thrown while scheduling is
     * printed.
     */
    fun addFragmentSafely(fragment: Fragment?) {
        try {
            CommonUtils.launchWhenResumed(this) {
                if (fragment != null && !fragment.isAdded) {
                    supportFragmentManager.commit {
                        add(R.id.lytContent, fragment)
                    }
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Same as addFragmentSafely, but into the container the caller names.
     */
    fun addFragmentWithId(fragment: Fragment?, containerId: Int) {
        try {
            CommonUtils.launchWhenResumed(this) {
                if (fragment != null && !fragment.isAdded) {
                    supportFragmentManager.commit {
                        add(containerId, fragment)
                    }
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    //Stores the config entries of the response body in the local database
    fun persistConfigData(responseData: Response<*>) {
        var responseBody = ""
        val body = responseData.body()
        if (body is ResponseBody) {
            // The body is read on the calling thread before switching to IO; an OkHttp
            // ResponseBody can be read only once, so it is captured as a string here.
            responseBody = body.string()
        }
        // A body of any other type stores nothing.
        if (responseData.body() is ResponseBody) {
            lifecycleScope.launch(Dispatchers.IO) {
                // Each parsed config entry is inserted one by one on the IO dispatcher inside
                // lifecycleScope, so the loop stops if the activity is destroyed part way.
                val listOfConfigData = ConfigParser.parseConfigResponse(responseBody)
                for (configData in listOfConfigData) {
                    PatientDatabase.getInstance(this@BaseActivity)
                        .configDAO()
                        .insert(configData)
                }
            }
        }
    }

    /**
     * Local broadcasts reach only receivers registered in this app's process.
     */
    fun sendCartRefresh() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("cartRefresh"))
    }

    fun sendPatientRegistered() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("patientRegistered"))
    }

    /**
     * When this screen was started for a result by this app's own package and its "fromScreen"
     * extra is "reviewOrderScreen", the incoming intent is returned as RESULT_OK before finishing.
     * The left/right slide then reverses the default forward animation.
     */
    override fun onBackPressed() {
        val calledFromThisApp =
            callingActivity != null && callingActivity!!.packageName != null && callingActivity!!.packageName == "zalberen.com.zalberen"
        if (calledFromThisApp) {
            if (intent.extras?.get("fromScreen") == "reviewOrderScreen") {
                setResult(RESULT_OK, this.intent)
            }
        }
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * The launchers are registered here, before the activity starts and before any location call
     * uses them; the GPS one hands its result to a MultiCallbackListener built with this activity
     * and 0. The app-wide connection status is observed for this activity's lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestMultiplePermissions =
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(),
                MultiplePermissionsCallback(this)
            )
        requestForGps =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), (MultiCallbackListener(this, 0) as ActivityResultCallback<ActivityResult>))
        // Built up front so showProgress finds a dialog ready.
        initProgressDialog()
        PatientApplication.getInstance().connectionStatus.observe(
            this, Observer(LoadStateObserver(this))
        )
    }

    /**
     * Dismisses a showing progress dialog and drops the GPS receiver before the activity goes
     * away; the count-down receiver is handled by its own unregister method.
     */
    override fun onDestroy() {
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
        unregisterGpsReceiverQuietly()
        super.onDestroy()
    }

    /**
     * The toolbar up arrow behaves exactly like Back, including its result and animation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Final, so subclasses cannot change it: the bundle is emptied after super writes it, so a
     * recreated activity gets an empty saved state with no fragment or view state.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.clear()
    }

    /**
     * The receiver is created once per activity and registered on every start for the
     * "forceLogout" local broadcast.
     */
    override fun onStart() {
        super.onStart()
        if (logoutReceiver == null) {
            logoutReceiver = SessionExpiredReceiver(this)
        }
        logoutReceiver?.let {
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(it, IntentFilter("forceLogout"))
        }
    }

    /**
     * Unregistered on every stop, pairing with onStart, so only started screens react to a forced
     * logout.
     */
    override fun onStop() {
        super.onStop()
        logoutReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
    }

    /**
     * Shows the refund popup with amount, or 0 when it is null; the popup cannot be cancelled, and
     * action is handed to it as its dismiss action.
     */
    fun showRefundDialog(amount: Float?, action: () -> Unit) {
        RefundPopupFragment().apply {
            arguments = Bundle().also {
                it.putFloat("orderRefundAmount", amount ?: 0F)
            }
            isCancelable = false
            onDismissAction = action
        }.show(supportFragmentManager, RefundPopupFragment::class.java.simpleName)
    }

    /**
     * Reads the "screenFlow" extra. Order flows clear the slot expiry time, stop the count-down
     * service and open confirmation with the summary and qmsToken added to the extras; "wallet"
     * opens the wallet sheet with the extras; any other value, or none, does nothing.
     */
    fun openOrderConfirmation(orderSummaryResponse: OrderSummaryResponse, qmsToken: String?) {
        val intentCategory = intent?.extras?.getString("screenFlow")
        if (intentCategory != null) {
            when (intentCategory) {
                "childNewOrder", "trackOrder", "childOrder", "newOrder", "orderModify" -> {
                    // With SlotExpiryTime empty, registerCountDownReceiver no longer registers.
                    AppPreferences.getInstance().putString("SlotExpiryTime", "")
                    CountDownTimerService.CountDownTimerController.stop(this)
                    val bundle = intent?.extras
                    bundle?.putParcelable("orderSummary", orderSummaryResponse)
                    bundle?.putString("qmsToken", qmsToken)
                    startActivityWithAnim(OrderConfirmationActivity::class.java, bundle)
                }
                "wallet" -> {
                    WalletBottomSheetFragment().apply {
                        arguments = intent?.extras
                    }.show(
                        supportFragmentManager, WalletBottomSheetFragment::class.java.name
                    )
                }
            }
        }
    }

    /**
     * Allow goes to AudioPermissionDialogListener and Deny to DenyVoiceSearchListener.
     */
    fun showVoiceSearchPermission() {
        MaterialAlertDialogBuilder(this).apply {
            setTitle(getString(R.string.allow_microphone_access_for_voice_search))
            setMessage(getString(R.string.it_will_help_us_translate_your_voice))
            setPositiveButton("Allow", AudioPermissionDialogListener(this@BaseActivity))
            setNegativeButton("Deny", DenyVoiceSearchListener())
            create().apply {
                show()
                // Colours are set after show, because AlertDialog.getButton returns null before
                // the dialog is shown.
                getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                    ContextCompat.getColor(this@BaseActivity, R.color.colorPeacockBlue)
                )
                getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                    ContextCompat.getColor(this@BaseActivity, R.color.disableColor)
                )
            }
        }
    }

    /**
     * Opens this app's system settings page, where the user can grant permissions that were
     * denied.
     */
    fun openAppSettings() {
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", packageName, null)
            startActivity(this)
        }
    }

    /**
     * Only http and https URLs open; the URL gains the query parameter sc=app after any existing
     * ones. The intent carries the Custom Tabs extras by their string keys: hidden title,
     * back-arrow close icon, exit animation and instant apps.
     */
    fun openCustomTab(url: String?) {
        if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
            val finalUrl = Uri.parse(url).buildUpon().appendQueryParameter("sc", "app").build().toString()
            val arrow = ContextCompat.getDrawable(this, R.drawable.baseline_arrow_back_24)
            val closeBitmap: Bitmap? = arrow?.toBitmap()
            val builder = Intent(Intent.ACTION_VIEW)
            builder.apply {
                // The session extra, even with a null binder, is what marks the view intent as a
                // Custom Tabs request.
                putExtras(Bundle().apply { putBinder("android.support.customtabs.extra.SESSION", null) })
                putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0)
                if (closeBitmap != null) {
                    putExtra("android.support.customtabs.extra.CLOSE_BUTTON_ICON", closeBitmap)
                }
                // Animations
                val startAnimationBundle =
                    ActivityOptions.makeCustomAnimation(
                        this@BaseActivity,
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    ).toBundle()
                putExtra(
                    "android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE",
                    ActivityOptions.makeCustomAnimation(
                        this@BaseActivity,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                    ).toBundle()
                )
                putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
                data = Uri.parse(finalUrl)
                // The enter slide is passed as start options; the exit slide plays when the tab
                // closes.
                startActivity(this, startAnimationBundle)
            }
        }
    }

    /**
     * Cases: radiology 1 with isRadiologyTest true gives true; radiology 0 gives true; radiology 1
     * with isRadiologyTest false shows the not-allowed sheet and gives false; any other radiology
     * value, null included, gives false with no sheet.
     */
    fun checkRadiologyAllowed(testItem: TestItem, isRadiologyTest: Boolean): Boolean {
        return if (testItem.radiology != 1 || !isRadiologyTest) {
            if (testItem.radiology == 0) {
                true
            } else {
                if (testItem.radiology == 1 && !isRadiologyTest) {
                    RadiologyNotAllowedSheet().show(supportFragmentManager, RadiologyNotAllowedSheet::class.java.simpleName)
                }
                false
            }
        } else {
            true
        }
    }

    /**
     * Does nothing when no receiver is held, and clears the field so registering again builds a
     * new one.
     */
    fun unregisterCountDownReceiver() {
        countDownReceiver?.let {
            unregisterReceiver(it)
            countDownReceiver = null
        }
    }

    /**
     * Registers only while a slot expiry time is stored and no receiver is held, so repeated calls
     * do not stack receivers.
     */
    fun registerCountDownReceiver() {
        if (AppPreferences.getInstance().getString("SlotExpiryTime").isNotEmpty() && countDownReceiver == null) {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    val time = intent?.getStringExtra("countDownExtra")
                    var isStop = false
                    if (intent != null) {
                        isStop = intent.getBooleanExtra("isCountDownStoppedExtra", false)
                    }
                    // A broadcast without the time extra is ignored; the stop flag defaults to
                    // false.
                    if (time != null) {
                        onCountDownTick(time, isStop)
                    }
                }
            }
            countDownReceiver = receiver
            // On API 33 and later the exported flag is passed explicitly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(
                    receiver,
                    IntentFilter("com.lalpathlabs.phlebo.service.CountDown"),
                    Context.RECEIVER_EXPORTED
                )
            } else {
                registerReceiver(receiver, IntentFilter("com.lalpathlabs.phlebo.service.CountDown"))
            }
        }
    }

    /**
     * Listens for location provider changes. When GPS turns on, or a change arrives while the
     * dialog is up, the dialog closes and location updates restart; when GPS is off and no dialog
     * is up, a non-cancellable turn-on dialog appears.
     */
    fun registerGpsReceiver() {
        if (gpsReceiver == null) {
            gpsReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    val action = intent?.action ?: ""
                    if (LocationManager.PROVIDERS_CHANGED_ACTION == action) {
                        val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

                        // e.g. GPS off with the dialog shown: this block dismisses it, clears the
                        // flag and restarts updates, and the next block then sees the flag false
                        // and shows a new dialog, so the dialog is rebuilt on each change while
                        // GPS stays off.
                        if (gpsEnabled || this@BaseActivity.gpsDialogShown) {
                            this@BaseActivity.gpsDialog?.dismiss()
                            this@BaseActivity.gpsDialogShown = false
                            this@BaseActivity.locationViewModel.requestLocationUpdates()
                        }
                        // The flag is set before the dialog is built, so a broadcast arriving
                        // meanwhile does not start a second one.
                        if (!gpsEnabled && !this@BaseActivity.gpsDialogShown) {
                            val ctx: Context = context!!
                            this@BaseActivity.gpsDialogShown = true
                            val builder = AlertDialog.Builder(this@BaseActivity)
                            builder.setTitle(this@BaseActivity.getString(R.string.please_turn_on_gps))
                            builder.setMessage(this@BaseActivity.getString(R.string.gps_required_msg))
                            builder.setCancelable(false)
                            builder.setPositiveButton(ctx.getString(R.string.yes), LocationSettingsClickListener(ctx, this@BaseActivity))
                            builder.setNegativeButton(ctx.getString(R.string.no), CancelDialogClickListener(this@BaseActivity))
                            this@BaseActivity.gpsDialog = builder.create()
                            this@BaseActivity.gpsDialog?.setOnShowListener(DialogButtonColorizer(this@BaseActivity))
                            this@BaseActivity.gpsDialog?.show()
                        }
                    }
                }
            }
        }
        // The receiver object is created once and reused; any earlier registration is dropped
        // before it is registered again.
        unregisterGpsReceiverQuietly()
        // The filter also matches this extra action string besides the LocationManager constant.
        val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION).apply {
            addAction("android.intent.action.PROVIDER_CHANGED")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(gpsReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(gpsReceiver, filter)
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
     * that case is ignored, so this can run before registering and in onDestroy.
     */
    private fun unregisterGpsReceiverQuietly() {
        gpsReceiver?.let {
            try {
                unregisterReceiver(it)
            } catch (e: IllegalArgumentException) {
                // Not registered
            }
        }
    }

    /**
     * The first time, unless coming from settings, a choice dialog explains the request: YES
     * records that the prompt was shown and asks for fine and coarse location, any other choice
     * cancels the location request. Later calls ask the system directly.
     */
    fun requestLocationPermission(requestForSettings: Boolean) {
        if (!requestForSettings && PermissionUtils.isFirstPermissionRequest(Manifest.permission.ACCESS_FINE_LOCATION)) {
            CommonUtils.showChoiceDialog(
                this, getString(R.string.location_permission_prompt_title),
                getString(R.string.location_permission_prompt_msg),
                getString(R.string.location_permission_prompt_desc),
                resources.getStringArray(R.array.location_permission)
            ) {
                if (it == ConfirmChoice.YES) {
                    PermissionUtils.markPromptShown(Manifest.permission.ACCESS_FINE_LOCATION)
                    requestMultiplePermissions.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    )
                } else {
                    cancelLocationRequest()
                }
            }
        } else {
            requestMultiplePermissions.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }
    }

    /**
     * A null id cancels id -1.
     */
    fun cancelNotification(notificationId: Int?) {
        val notificationManager =
            this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId ?: -1)
    }

    /**
     * Collects the mandatory documents of all tests, one per docutypeId with the first seen kept;
     * e.g. two tests both needing type 3 list it once. The dialog appears only for logged-in users
     * and runs function when dismissed; otherwise, or with no documents, function runs at once.
     */
    fun showDocumentsDialogForTests(testItems: ArrayList<TestItem?>?, function: () -> Unit) {
        val documents = arrayListOf<DocumentsItem>()
        testItems?.forEach { testItem ->
            testItem?.documents?.filter { it.mandatory == 1 }?.forEach { docItem ->
                if (!documents.any { it.docutypeId == docItem.docutypeId }) {
                    documents.add(docItem)
                }
            }
        }
        if (documents.isNotEmpty() && TestCartRepository.isLoggedIn()) {
            TestDocumentsAlertFragment().apply {
                this.documents = documents
                onDismiss = { function() }
            }.show(supportFragmentManager, this@BaseActivity::class.java.simpleName)
            return
        }
        function()
    }

    /**
     * Same collection for one test, but the dialog is shown whether or not the user is logged in.
     */
    fun showDocumentsDialog(selectedTest: TestItem?, action: () -> Unit = {}) {
        val documents = arrayListOf<DocumentsItem>()
        selectedTest?.documents?.filter { it.mandatory == 1 }?.forEach { docItem ->
            val isNotPresent = documents.none { it.docutypeId == docItem.docutypeId }
            if (isNotPresent) {
                documents.add(docItem)
            }
        }

        if (documents.isNotEmpty()) {
            TestDocumentsAlertFragment().apply {
                this.documents = documents
                onDismiss = {
                    action()
                }
            }.show(supportFragmentManager, this@BaseActivity::class.java.simpleName)
        } else {
            action()
        }
    }

    /**
     * Clears notifications, the HaptikSDK session, every preference store, the download, document
     * and picture folders and the local tables, then marks the user logged out while keeping the
     * city and the tutorial flag.
     */
    fun logout() {
        NotificationManagerCompat.from(this).cancelAll()
        HaptikSDK.logout(this)
        HaptikSDK.destroy()
        // Read before the stores are cleared so they can be restored; -1 means no city was stored.
        val cityId = SecurePreferences.getLogin().getInt(-1, "cityId")
        val cityName = SecurePreferences.getLogin().getString("cityName")
        SecurePreferences.getLogin().clearAll()
        SecurePreferences.getDefault().clearAll()
        SecurePreferences.getInstance("AdminLoginSharedPreferences").clearAll()
        // The home tutorial state survives the logout
        val isTutorialCompleted =
            AppPreferences.getInstance().preferences?.getBoolean("is_home_tutorial_completed", false) ?: false
        AppPreferences.getInstance().preferences?.edit()?.clear()?.commit()
        try {
            // Each folder is deleted and then recreated empty; an exception skips the rest of this
            // block and is printed.
            val reportsDir = StorageDirs.downloadsDir
            reportsDir?.deleteRecursively()
            val documentsDir = StorageDirs.documentsDir
            documentsDir?.deleteRecursively()
            val tempDir = StorageDirs.picturesDir
            tempDir?.deleteRecursively()
            reportsDir?.mkdir()
            documentsDir?.mkdir()
            tempDir?.mkdir()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The tables and the cart are cleared on IO inside lifecycleScope; the preference writes
        // below run without waiting for it.
        lifecycleScope.launch(Dispatchers.IO) {
            val database = PatientDatabase.getInstance(this@BaseActivity)
            database.countryDAO().clear()
            database.guestUserDao().clear()
            database.configDAO().clear()
            database.labReportDao().clear()
            TestCartRepository.clearCart()
        }
        AppPreferences.getInstance().putBoolean("is_home_tutorial_completed", isTutorialCompleted)
        SecurePreferences.getLogin().putBoolean("isUserLoggedIn", false)
        SecurePreferences.getLogin().putBoolean("isUserGuestLoggedIn", false)
        // Only the city id and name come back; the state and dataAreaId saved by saveCityToPrefs
        // stay cleared.
        if (cityId != -1) {
            SecurePreferences.getLogin()?.putInt(cityId, "cityId")
        }
        if (!cityName.isNullOrBlank()) {
            SecurePreferences.getLogin()?.putString("cityName", cityName)
        }
    }

    /**
     * Without a patient id, function runs at once. The incomplete-lead block still runs on IO in
     * every case, and OrderLeadObserver gets the same function and view model.
     */
    fun checkPatientAndRun(function: (() -> Unit)?, viewModel: CartViewModel2) {
        if (viewModel.patient?.id == null && function != null) {
            function()
        }
        @Suppress("UNCHECKED_CAST")
        val leadBlock = CreateIncompleteLeadLambda(viewModel) as suspend LiveDataScope<Any>.() -> Unit
        liveData(Dispatchers.IO, block = leadBlock).observe(this, OrderLeadObserver(function, viewModel))
    }

    /**
     * Attached to the content view; the text allows up to five lines and is white, and a null
     * message shows an empty bar.
     */
    fun showSnackbar(message: String?) {
        val view = window.decorView.findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(view, message ?: "", Snackbar.LENGTH_LONG)
        val snackbarView = snackbar.view
        val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
        textView.maxLines = 5
        textView.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        snackbar.show()
    }

    /**
     * A null or empty search returns null without a call. The order type comes from the first
     * present of three extras: lab-visit orders search that lab's tests by labCode, other orders
     * search by city.
     */
    suspend fun fetchTests(search: String?, cityId: Int?): TestListResponse? {
        if (search.isNullOrEmpty()) {
            return null
        }
        val searchList = ArrayList<String>()
        searchList.add(search)
        val orderType = intent.extras?.getString("newOrderType")
            ?: intent.extras?.getString("childOrderType")
            ?: intent.extras?.getString("orderModifyType")
        if (orderType == "labVisit") {
            val labCode = intent.extras?.getString("labCode")
            if (labCode != null && searchList.isNotEmpty()) {
                return ApiManager.getMasterService().getLabTestList(labCode, search, null, null)
            }
        } else {
            // City order: the argument, then the "cityID" extra, then the saved city; e.g. with a
            // null argument and no extra it reads the saved city, and if that is also -1 the
            // result is null.
            var selectedCityId = cityId ?: intent.extras?.getInt("cityID", -1) ?: -1
            if (selectedCityId == -1) {
                selectedCityId = SecurePreferences.getLogin().getInt(-1, "cityId")
            }
            if (selectedCityId != -1 && searchList.isNotEmpty()) {
                return ApiManager.getMasterService().getTestList(selectedCityId, search, null)
            }
        }
        return null
    }

    /**
     * Shows the mandatory-documents dialog for one test with no follow-up action.
     */
    fun checkDocumentsAndProceed(testItem: TestItem?) {
        showDocumentsDialog(testItem)
    }

    /**
     * Returns to home with the left slide, using NEW_TASK and CLEAR_TOP so activities above an
     * existing home instance are cleared.
     */
    fun openHomeScreen() {
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT is 0x400000
        startActivityWithAnim(
            HomeScreenActivity::class.java,
            intentFlags = arrayOf(
                Intent.FLAG_ACTIVITY_NEW_TASK,
                Intent.FLAG_ACTIVITY_CLEAR_TOP,
                Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            ),
            animType = 11
        )
    }
}
