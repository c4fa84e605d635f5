/*
 * Gates app start on a root check. On a flagged device it shows an alert whose action is a
 * SplashFinishAction. Otherwise it resolves a Firebase dynamic link, taken from a "dynamicUri"
 * extra or from the launching intent, and passes success and failure to listener objects. The root
 * check chains library checks with local ones that run shell commands (getprop, mount, which su)
 * and parse their text output, stopping at the first hit. The companion posts delayed navigation
 * on the main looper and copies request coordinates and city id from a JSON address response into
 * a DynamicLinkData.
 */
package zalberen.com.zalberen.ui.activities

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import callbacks.DeepLinkFailureListener
import callbacks.DeepLinkSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.scottyab.rootbeer.RootBeer
import com.scottyab.rootbeer.RootBeerNative
import com.scottyab.rootbeer.util.QLog
import base.BaseActivity
import app.listeners2.DeepLinkHandler
import app.listeners2.SplashFinishAction
import app.listeners2.SplashNavigationTask
import order.util.NotifyEvents
import app.helpers.SecurePreferences
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Scanner
import com.google.gson.Gson
import org.json.JSONObject
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.DynamicLinkData
import zalberen.com.zalberen.network.response.address.DeepLinkAddressResponse
import zalberen.com.zalberen.network.response.address.UserSavedAddress

class SplashScreenActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // isRooted is a computed getter, so every onCreate, including one after a configuration
        // change, reruns the checks and their shell commands.
        if (isRooted) {
            val label = getString(R.string.msg_rooted_device)
            val text = getString(R.string.ok)
            showAlertDialog(label, text, "", SplashFinishAction(this))
        } else {
            // Both flags are set only on the non-rooted path; the rooted branch leaves them as
            // they were.
            isBackEnabled = false
            isForwardEnabled = false


            val bundle = intent.extras
            val dynamicUri = bundle?.getString("dynamicUri")
            FirebaseAnalytics.getInstance(this)
            // A non-empty dynamicUri extra takes precedence; a null or empty one falls back to
            // reading the link from the launching intent itself.
            val pendingDynamicLinkData = if (dynamicUri?.isNotEmpty() == true) {
                FirebaseDynamicLinks.getInstance().getDynamicLink(Uri.parse(dynamicUri))
            } else {
                FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            }


            val successListener = DeepLinkSuccessListener(DeepLinkHandler(intent, this))
            val failureListener = DeepLinkFailureListener(this)

            // Success runs on the main-thread executor; the failure listener is added without an
            // executor, so the Task API runs it on the main thread by default.
            pendingDynamicLinkData.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener)
            pendingDynamicLinkData.addOnFailureListener(failureListener)


            val eventData = JSONObject()
            eventData.put("screen", "SplashScreenActivity")
            NotifyEvents.sendNotify(eventData)
        }
    }

    // Checks run in order and stop at the first one that reports root
    private val isRooted: Boolean
        get() {
            val rootChecker = RootBeer(this)
            // A hit on the known root-app list returns at once and skips every later check.
            if (rootChecker.detectRootManagementApps()) {
                return true
            }
            // The || chain short-circuits, so the library checks run first and the checks that
            // spawn shell processes run only while nothing has matched.
            return rootChecker.detectPotentiallyDangerousApps() ||
                rootChecker.checkForBinary("su") ||
                checkRootMethodFour() ||
                checkRwMounts() ||
                checkRootMethodOne() ||
                checkRootMethodTwoOne() ||
                checkRootNative() ||
                rootChecker.checkForBinary("magisk")
        }

    private fun checkRootMethodOne(): Boolean {
        val buildTags = Build.TAGS
        // Build.TAGS may be null, hence the guard; a build signed with test keys counts as rooted.
        return buildTags != null && buildTags.contains("test-keys")
    }

    private fun checkRootMethodTwoOne(): Boolean {
        var process: Process? = null
        return try {
            // "which su" prints a path only when su is found, so any first line of output means
            // root; any Throwable, including a failed exec, counts as not rooted, and the finally
            // block destroys the process in every case.
            process = Runtime.getRuntime().exec(arrayOf("which", "su"))
            val `in` = BufferedReader(InputStreamReader(process.inputStream))
            `in`.readLine() != null
        } catch (e: Throwable) {
            false
        } finally {
            process?.destroy()
        }
    }

    /**
     * Flags the device when a getprop line holds a watched key and its bracketed bad value; e.g.
     * "[ro.debuggable]: [1]" contains key ro.debuggable and trailer "[1]". Scanning goes on after
     * a hit, so the result is true if any line matched.
     */
    private fun checkRootMethodFour(): Boolean {
        var planB_gotProps = false
        val RO_DEBUGGABLE = "ro.debuggable"
        val RO_SECURE = "ro.secure"

        val properties = HashMap<String, String>()
        properties[RO_DEBUGGABLE] = "1"
        properties[RO_SECURE] = "0"

        // No getprop output, or a failure reading it, counts as not rooted.
        val lines = getPropLines() ?: return false
        for (i in lines.indices) {
            val line = lines[i]
            for (key in properties.keys) {
                if (line.contains(key)) {
                    val trailer = "[" + properties[key] + "]"
                    if (line.contains(trailer)) {
                        QLog.v("$key = $trailer detected!")
                        planB_gotProps = true
                    } // if value
                } // if name
            } // for properties
        } // for lines
        return planB_gotProps
    }

    private fun getPropLines(): Array<String>? {
        var process: Process? = null
        return try {
            process = Runtime.getRuntime().exec("getprop")
            val stream = process.inputStream
            if (stream != null) {
                // The "\\A" delimiter makes next() return the whole stream as one token; empty
                // output throws NoSuchElementException, which is caught below, and trailing empty
                // lines are dropped.
                Scanner(stream).use { it.useDelimiter("\\A").next().split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray() }
            } else {
                null
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
            null
        } finally {
            process?.destroy()
        }
    }

    private fun checkRwMounts(): Boolean {
        var rwMounted = false
        val lines = getMountLines() ?: return false
        for (line in lines) {
            // Fields 2 and 5 are the mount point and the options, as in "dev on /system type ext4
            // (rw,seclabel)"; lines with fewer than six space-separated fields are logged and
            // skipped.
            val args = line.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (args.size < 6) {
                QLog.e("Error formatting mount line: $line")
                continue
            }
            val mountPoint = args[2]
            var mountOptions = args[5]
            for (path in rootBeerConst("pathsThatShouldNotBeWritable")) {
                if (mountPoint.equals(path, ignoreCase = true)) {
                    // E.g. "(rw,seclabel)" becomes "rw,seclabel", which splits into rw and
                    // seclabel; the rw option flags the path.
                    mountOptions = mountOptions.replace("(", "").replace(")", "")
                    for (option in mountOptions.split(",")) {
                        if (option.equals("rw", ignoreCase = true)) {
                            QLog.v("$path path is mounted with rw permissions! $line")
                            rwMounted = true
                            // The break leaves only the option loop; the remaining paths and lines
                            // are still scanned, but the result is already true.
                            break
                        }
                    }
                }
            }
        }
        return rwMounted
    }

    private fun getMountLines(): Array<String>? {
        var process: Process? = null
        return try {
            process = Runtime.getRuntime().exec("mount")
            val stream = process.inputStream
            if (stream != null) {
                Scanner(stream).use { it.useDelimiter("\\A").next().split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray() }
            } else {
                null
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
            null
        } finally {
            process?.destroy()
        }
    }

    private fun checkRootNative(): Boolean {
        val rootBeerNative = RootBeerNative()
        // When the native library did not load, this check reports no root instead of failing.
        if (!rootBeerNative.wasNativeLibraryLoaded()) {
            QLog.e("We could not load the native library to test for root")
            return false
        }
        // Each search directory gets "su" appended directly, so the directories must end with a
        // separator; a positive count from the native check means su was found.
        val searchDirs = rootBeerConst("getPaths")
        val lsdSu = arrayOfNulls<String>(searchDirs.size)
        for (i in searchDirs.indices) {
            lsdSu[i] = searchDirs[i] + "su"
        }
        return try {
            rootBeerNative.setLogDebugMessages(true)
            rootBeerNative.checkForRoot(lsdSu) > 0
        } catch (e: UnsatisfiedLinkError) {
            false
        }
    }


    companion object {
        /** RootBeer 0.1.0 keeps its path lists in the package-private Const class; read the field or method by name. */
        @Suppress("UNCHECKED_CAST")
        private fun rootBeerConst(name: String): Array<String> = Class.forName("com.scottyab.rootbeer.Const").let { c ->
            (if (name == "getPaths") c.getDeclaredMethod(name).apply { isAccessible = true }.invoke(null)
            else c.getDeclaredField(name).apply { isAccessible = true }.get(null)) as Array<String>
        }

        /**
         * Each default re-reads SecurePreferences at call time, and a missing login bundle or key
         * gives false. The navigation task runs 2000 ms later on the main looper, and the Handler
         * is not kept, so the post cannot be cancelled.
         */
        fun openNextScreenDelayed(activity: SplashScreenActivity, isLoggedIn: Boolean = SecurePreferences.getLogin()?.getBoolean("isUserLoggedIn", false) ?: false, isGuestLoggedIn: Boolean = SecurePreferences.getLogin()?.getBoolean("isUserGuestLoggedIn", false) ?: false, bundle: Bundle? = null) {
            Handler(Looper.getMainLooper()).postDelayed(SplashNavigationTask(isLoggedIn, isGuestLoggedIn, activity, bundle), 2000)
        }


        fun applyDeepLinkAddress(savedAddress: String, dynData: DynamicLinkData) {
            // The nested address is mutated in place with the top-level reqLat, reqLng and cityId,
            // so these override any coordinates or city inside it before it is wrapped into
            // dynData.
            val addressResponse = Gson().fromJson(savedAddress, DeepLinkAddressResponse::class.java)
            addressResponse.address.apply {
                latitude = addressResponse.reqLat
                longitude = addressResponse.reqLng
                cityId = addressResponse.cityId
                dynData.address = UserSavedAddress(this)
            }
        }
    }
}
