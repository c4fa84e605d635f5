/*
 * Turns an incoming link into a numbered action on a DynamicLinkData, then launches screens for
 * it. The dynamic-link result is preferred over the intent's own data. The link's path or query
 * picks the action code and any parameters. That object is already in the Bundle sent with the
 * Home intent, so fields set later are carried by the same reference. Actions 3, 4 and 16 have
 * their own launch paths. Every other action starts the Home stack for signed-in or guest users,
 * or hands the bundle to the splash screen's delayed navigation.
 */
package app.listeners2

import android.app.TaskStackBuilder
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.helpers.SecurePreferences
import app.helpers.TestCartRepository
import app.helpers.PassThroughInterceptor
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import zalberen.com.zalberen.data.DynamicLinkData
import zalberen.com.zalberen.patientmerge.MyFamilyActivity
import zalberen.com.zalberen.phleborating.PhleboRatingActivity
import zalberen.com.zalberen.ui.activities.HomeScreenActivity
import zalberen.com.zalberen.ui.activities.LoginWithPassword
import zalberen.com.zalberen.ui.activities.SplashScreenActivity

/** Handles a dynamic-link result (or the raw intent data) and routes the user. */
class DeepLinkHandler(
    private val intent: Intent,
    private val activity: SplashScreenActivity,
) : (PendingDynamicLinkData?) -> Unit {

    override fun invoke(result: PendingDynamicLinkData?) {
        val deepLink: Uri? = result?.link ?: intent.data
        if (deepLink == null) {
            // Clears any vendor value left from an earlier link before normal delayed navigation
            // continues.
            PassThroughInterceptor.sharedValue = null
            SplashScreenActivity.openNextScreenDelayed(activity)
            return
        }

        // Stores the Vendor query value in the interceptor's shared field, or null when the link
        // has none.
        PassThroughInterceptor.sharedValue = deepLink.getQueryParameter("Vendor")
        val dynamicLinkData = DynamicLinkData()
        val intentExtra = Bundle().apply {
            // Every routed launch that uses these extras carries screenFlow newOrder alongside the
            // link data.
            putString("screenFlow", "newOrder")
            putParcelable("dynamicLinkData", dynamicLinkData)
        }
        val stackBuilder = TaskStackBuilder.create(activity)
        // This Home intent forms the base of the stack for the default path and for action 16.
        stackBuilder.addNextIntent(Intent(activity, HomeScreenActivity::class.java).apply { putExtras(intentExtra) })

        // Checked before any path rule, so a link ending in a cart segment is action 1 whatever
        // its query; for example, cart?test=X gives testCode X.
        if (deepLink.lastPathSegment == "cart") {
            dynamicLinkData.testCode = deepLink.getQueryParameter("test")
            dynamicLinkData.action = 1
        } else {
            val path = deepLink.path
            val query = deepLink.encodedQuery
            // Branches are tried in order and the first match wins, so a path containing
            // /test/details is action 2 even when its query holds referral_code; the contains
            // checks ignore case, while startsWith and the exact comparisons do not.
            when {
                path != null && path.contains("/test/details", true) -> {
                    dynamicLinkData.testCode = deepLink.lastPathSegment
                    dynamicLinkData.action = 2
                }
                path != null && path.contains("/phlebo/rating", true) -> {
                    dynamicLinkData.action = 3
                }
                // Matches referral_code anywhere in the raw encoded query, even inside another
                // parameter name; the value is then read by exact name and may be null.
                query != null && query.contains("referral_code", true) -> {
                    dynamicLinkData.referralCode = deepLink.getQueryParameter("referral_code")
                    dynamicLinkData.action = 4
                }
                path != null && path.startsWith("/lab/visit", false) -> {
                    dynamicLinkData.labInvoiceCode = deepLink.getQueryParameter("i")
                    dynamicLinkData.showLabVisitOnly = deepLink.getQueryParameter("show_booking_only")
                    dynamicLinkData.action = 5
                }
                path == "/test/list" -> {
                    dynamicLinkData.action = 6
                    dynamicLinkData.testCode = deepLink.getQueryParameter("test")
                }
                path == "/chat" -> dynamicLinkData.action = 7
                path == "/wallet" -> dynamicLinkData.action = 8
                path == "/offers" -> dynamicLinkData.action = 9
                path == "/global_search" -> dynamicLinkData.action = 10
                path == "/upload_prescription" -> dynamicLinkData.action = 11
                path == "/orders" ||
                    path == "/myorders" ||
                    path == "/cancelorder" -> dynamicLinkData.action = 12
                path == "/reports" -> {
                    dynamicLinkData.action = 13
                    dynamicLinkData.labNumber = deepLink.getQueryParameter("lab_num")
                    dynamicLinkData.lastName = deepLink.getQueryParameter("sur_name")
                }
                path == "/refer" -> dynamicLinkData.action = 14
                path == "/reorder" -> dynamicLinkData.action = 15
                path == "/myfamily" -> dynamicLinkData.action = 16
                // With order_id absent or empty, for example /phlebotrack?order_id=, this falls
                // back to the orders action 12; otherwise action 18 carries the id.
                path == "/phlebotrack" -> {
                    if (deepLink.getQueryParameter("order_id").isNullOrEmpty()) {
                        dynamicLinkData.action = 12
                    } else {
                        dynamicLinkData.action = 18
                        dynamicLinkData.orderId = deepLink.getQueryParameter("order_id")
                    }
                }
                path != null && path.removeSuffix("/").startsWith("/book-a-test", false) -> {
                    dynamicLinkData.action = 17
                    try {
                        val encodedQuery = deepLink.encodedQuery
                        // aid wins. add is read only when the raw query has no aid substring, and
                        // a present value is applied to the link data by the splash activity.
                        if (encodedQuery != null && encodedQuery.contains("aid", false)) {
                            deepLink.getQueryParameter("aid")?.let { SplashScreenActivity.applyDeepLinkAddress(it, dynamicLinkData) }
                        } else {
                            if (encodedQuery != null && encodedQuery.contains("add", false)) {
                                deepLink.getQueryParameter("add")?.let { SplashScreenActivity.applyDeepLinkAddress(it, dynamicLinkData) }
                            }
                        }
                    } catch (e: Exception) {
                        // An exception while applying the address is swallowed; action 17 stays
                        // set and routing continues.
                        e.message
                    }
                }
                else -> dynamicLinkData.deeplink = deepLink
            }
        }

        // Counts as logged in only when the login store exists and holds isUserLoggedIn true; a
        // missing store means signed out.
        val isUserLoggedIn = SecurePreferences.getLogin()?.getBoolean("isUserLoggedIn", false) == true
        when (dynamicLinkData.action) {
            3 -> {
                // The rating token is the last path segment; for example, /phlebo/rating/abc gives
                // abc.
                dynamicLinkData.phleboToken = deepLink.lastPathSegment
                val builder = TaskStackBuilder.create(activity)
                // A separate stack places Home, or the login screen when signed out, beneath the
                // rating screen, so backing out lands there.
                builder.addNextIntent(Intent(activity, if (isUserLoggedIn) HomeScreenActivity::class.java else LoginWithPassword::class.java))
                val phleboRatingIntent = Intent(activity, PhleboRatingActivity::class.java)
                phleboRatingIntent.putExtras(intentExtra)
                builder.addNextIntent(phleboRatingIntent)
                builder.startActivities()
            }
            4 -> {
                if (isUserLoggedIn) {
                    activity.startActivityWithAnim(HomeScreenActivity::class.java)
                } else {
                    // Keeps the referral code in default preferences before a signed-out user is
                    // sent to login with the link extras.
                    val prefs = SecurePreferences.getDefault()
                    prefs.putString("referralCode", dynamicLinkData.referralCode)
                    activity.startActivityWithAnim(LoginWithPassword::class.java, intentExtra)
                }
            }
            16 -> {
                if (isUserLoggedIn) {
                    // Stacked above the Home intent built earlier, so going back from the family
                    // screen returns to Home.
                    val intent = Intent(activity, MyFamilyActivity::class.java)
                    val extraBundleData = Bundle()
                    extraBundleData.putParcelable("dynamicLinkData", dynamicLinkData)
                    intent.putExtras(extraBundleData)
                    stackBuilder.addNextIntent(intent)
                    stackBuilder.startActivities()
                } else {
                    activity.startActivityWithAnim(LoginWithPassword::class.java, intentExtra)
                }
            }
            else -> try {
                // Signed-in and guest users get the Home stack at once; anyone else goes through
                // the splash screen's delayed navigation, still carrying the same extras.
                if (TestCartRepository.isLoggedIn() || TestCartRepository.isGuestLoggedIn()) stackBuilder.startActivities()
                else SplashScreenActivity.openNextScreenDelayed(activity, bundle = intentExtra)
            } catch (e: NullPointerException) { e.message }
        }

        // Uses the repository's login checks rather than isUserLoggedIn, so a guest also closes
        // the splash here, whatever the action.
        try {
            if (TestCartRepository.isLoggedIn() || TestCartRepository.isGuestLoggedIn()) activity.finish()
        } catch (e: NullPointerException) { e.message }
    }
}
