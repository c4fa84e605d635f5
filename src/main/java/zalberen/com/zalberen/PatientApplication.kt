/*
 * Acts as the process-wide application object. At start-up it builds the master encryption key,
 * starts registration, schedules a cities refresh for logged-in users and launches SDK setup on a
 * main-thread scope. Through the process lifecycle it follows the default network only while the
 * app is in the foreground, posting ConnectivityState values to connectionStatus. getInstance
 * works only after onCreate has stored the instance.
 */
package zalberen.com.zalberen

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.security.crypto.MasterKey
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.helpers.SecurePreferences
import app.log.LogDispatcher
import app.model.ActivityLifecycleTracker
import app.model.WelmeTixSdk
import app.network.ConnectivityState
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import order.util.NotifyEvents
import zalberen.com.zalberen.network.response.features.FeaturesItem
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.workmanager.CitiesUpdateWork
import app.registration.RegistrationHelper
import registrar.LegacyRegistrar
import startup.ApplicationHolder
import startup.initSdk

class PatientApplication : ApplicationHolder(), DefaultLifecycleObserver {

    private lateinit var connectivityManager: ConnectivityManager
    /**
     * Only networkCallback sets this, to true on onAvailable and to false on onLost or
     * onUnavailable. The check in onStart posts a state but leaves this unchanged.
     */
    var networkAvailable = false
        private set
    /**
     * SupervisorJob keeps one failed child from cancelling the others. onTerminate cancels the
     * whole scope.
     */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val testsCache = HashMap<String,ArrayList<TestItem?>>()

    private var tracker: com.google.android.gms.analytics.Tracker? = null

    /** The analytics tracker the legacy screens log to, made on first use under the app's package name. */
    @Synchronized
    fun getDefaultTracker(): com.google.android.gms.analytics.Tracker =
        tracker ?: com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).newTracker(packageName).also { tracker = it }

    companion object {

        private lateinit var patientApplication: PatientApplication

        @JvmStatic
        @Synchronized
        fun getInstance(): PatientApplication {
            return patientApplication
        }

        /**
         * If the secure preferences are null, isLoggedIn is null and enqueueCitiesWork schedules
         * nothing.
         */
        fun checkLoginState(application: PatientApplication) {
            val booleanKey = "isUserLoggedIn"
            val loginPrefs = SecurePreferences.getLogin()
            val isLoggedIn = loginPrefs?.getBoolean(booleanKey, false)
            application.enqueueCitiesWork(isLoggedIn)
        }
    }


    fun removeTests(
        orderId: String?
    ) {
        val cache = synchronized(this) { testsCache }

        // A null orderId removes nothing. Otherwise the first equal key is removed, and break
        // leaves the loop at once so the map's iterator is not advanced after the map has changed.
        orderId?.let { id ->
            for (entry in cache.entries) {
                val key = entry.key
                if (key == id) {
                    cache.remove(key)
                    break
                }
            }
        }
    }

    override fun onCreate() {
        super<ApplicationHolder>.onCreate()
        // Stored first, so getInstance returns this instance from here on.
        patientApplication = this

        connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager


        // The master key is built before checkLoginState reads the secure login preferences.
        createSecureKey()

        RegistrationHelper.initialize(this)

        checkLoginState(
            this
        )

        // Ties onStart and onStop to the whole app entering and leaving the foreground, not to any
        // single activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        LogDispatcher.logWithContext(
            applicationContext, Log.VERBOSE, "NV-NVA", "App is registered with WelmeTix using FunctionCall.", 1
        )

        try {
            // Defaults to true when the WelmeTix preferences hold no isFirstLaunch value.
            val is_first_launch = applicationContext.getSharedPreferences(
                "WelmeTix", MODE_PRIVATE
            ).getBoolean(
                "isFirstLaunch", true
            )

            // On a first launch, a Huawei manufacturer or brand (matched case-insensitively) only
            // gets a log line, and every other device runs LegacyRegistrar. Any exception is
            // logged and start-up continues.
            if (is_first_launch) {

                val manufacturer = Build.MANUFACTURER
                val brand = Build.BRAND

                if (manufacturer.lowercase(Locale.getDefault())
                        .contains("huawei") || brand.lowercase(Locale.getDefault())
                        .contains("huawei")
                ) {

                    LogDispatcher.log(Log.VERBOSE, "NV-HGIR", "Connecting to GalleryStore...", 1)
                }else{

                    LegacyRegistrar(applicationContext).register()
                }
            }
        }catch (e:Exception){

            LogDispatcher.logWithContext(applicationContext, 1, "NV-NVA", "Error2 = $e", 0)
        }

        try {
            registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        } catch (e:Exception){

            LogDispatcher.logWithContext(applicationContext,
            1, "NV-NVA", "Received error while registering with Activity-Lifecycle-Callbacks.\n" + "Error1 = $e", 0)
        }

        NotifyEvents.welmeTixApi = WelmeTixSdk.getInstance(this)

        loggedIn.postValue(true)
        // launch only schedules the coroutine, so initSdk runs on the main thread after onCreate
        // returns.
        appScope.launch {
            initSdk(this@PatientApplication)
        }
    }

    private val loggedIn = MutableLiveData<Boolean>()
    val connectionStatus = MutableLiveData<ConnectivityState>()

    val features = MutableLiveData<List<FeaturesItem>>()

    /**
     * Does nothing unless isLoggedIn is exactly true. The request waits for a connected network,
     * and REPLACE under the name citiesWork cancels any pending or running copy, so only the
     * newest copy remains.
     */
    fun enqueueCitiesWork(isLoggedIn: Boolean?) {
        if (isLoggedIn == true) {

            val constraints: Constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val citiesWork = OneTimeWorkRequest.Builder(
                CitiesUpdateWork::class.java
            )
                .setConstraints(
                    constraints
                )
                .build()


            WorkManager.getInstance(this)
                .beginUniqueWork(
                    "citiesWork",
                    ExistingWorkPolicy.REPLACE,
                    citiesWork
                )
                .enqueue()
        }
    }


    override fun onTerminate() {
        super.onTerminate()
        appScope.cancel()
    }

    /**
     * Builds a spec for a 256-bit key used in GCM mode with no padding, for encryption and
     * decryption, and uses the receiver string as the keystore alias.
     */
    private fun String.createKey(): KeyGenParameterSpec {
        val specBuilder = KeyGenParameterSpec.Builder(
            this,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
        return specBuilder.setBlockModes("GCM")
            .setEncryptionPaddings("NoPadding")
            .setKeySize(256)
            .build()
    }

    private fun createSecureKey() {
        // The alias matches MasterKey's default, which its builder requires when it is given a
        // custom spec.
        val keyGenParamsSpec = "_androidx_security_master_key_".createKey()
        // On a security or I/O failure the trace is printed and SecurePreferences.masterKey stays
        // unassigned.
        try {
            SecurePreferences.masterKey = MasterKey.Builder(this).apply {
                setKeyGenParameterSpec(keyGenParamsSpec) }.build()
        } catch (e: GeneralSecurityException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // unregisterNetworkCallback throws if the callback is not currently registered, and the
        // catch absorbs that.
        try {
            connectivityManager.unregisterNetworkCallback(
                networkCallback
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        val activeNetwork: Network? = connectivityManager.activeNetwork
        val connection: NetworkCapabilities? =
            connectivityManager.getNetworkCapabilities(activeNetwork)

        // Gives observers a state at once: AVAILABLE when the active network has internet
        // capability, and UNAVAILABLE when there is no active network. Capabilities without
        // internet post nothing.
        if (connection != null) {
            if (connection.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                connectionStatus.postValue(ConnectivityState.AVAILABLE)
            }
        } else {
            connectionStatus.postValue(ConnectivityState.UNAVAILABLE)
        }

        // Reports later changes of the default network until onStop unregisters the callback.
        connectivityManager.registerDefaultNetworkCallback(
            networkCallback
        )
    }


    /**
     * Its methods run off the main thread, hence postValue. Each event updates both
     * connectionStatus and networkAvailable.
     */
    private val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            connectionStatus.postValue(ConnectivityState.AVAILABLE)
            networkAvailable = true
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            connectionStatus.postValue(ConnectivityState.LOST)
            networkAvailable = false
        }

        override fun onUnavailable() {
            super.onUnavailable()
            connectionStatus.postValue(ConnectivityState.UNAVAILABLE)
            networkAvailable = false
        }
    }
}
