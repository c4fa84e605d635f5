/*
 * Shows a refer-and-earn screen: onCreate binds the layout by hand, asks CartViewModel2 for wallet
 * earn availability and the referral code, and lists installed apps that accept shared text.
 * handleApiResult reacts to those results: the referral code fills fifthLabel and starts
 * generateReferralLink without sharing, while the availability response enables or dims
 * firstLabel. generateReferralLink builds a Firebase short dynamic link whose success callback
 * stores it in referralCode and, when asked, calls shareReferralMessage. shareReferralMessage
 * needs text in fifthLabel and a link; with no link yet it generates one and is re-entered from
 * that callback.
 */
package zalberen.com.zalberen.ui.activities

import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

import app.helpers.SecurePreferences
import app.helpers.setEnabledWithAlpha

import app.viewmodel.CartViewModel2

import app.listeners2.ActivityClickListener2
import base.BaseActivity
import app.listeners2.ClickHandler2
import app.listeners2.ReferFailureListener
import app.listeners2.ReferShareAppAction
import app.listeners2.ViewModelObserverForwarder

import app.ui.ShareAppAdapter

import databinding.ActivityReferBinding
import app.databinding.ToolbarBinding2

import app.network.Result2 as Result

import order.util.NotifyEvents

import org.json.JSONObject

import zalberen.com.zalberen.R
import zalberen.com.zalberen.models.ShareApp
import zalberen.com.zalberen.network.request.wallet.WalletEarnAttributes
import zalberen.com.zalberen.network.request.wallet.WalletEarnAvailabilityRequest
import zalberen.com.zalberen.network.response.ReferralCodeResponse
import zalberen.com.zalberen.network.response.wallet.WalletEarnAvailabilityResponse

class ReferActivity : BaseActivity() {
    /**
     * Read once at construction from the default SecurePreferences; when the key is absent the
     * screen shows "-" wherever this value appears.
     */
    val signUpPoints: String
    val referralPoints: String
    lateinit var viewBinding: ActivityReferBinding
    lateinit var viewModel: CartViewModel2
    val patientId: String
    /**
     * Despite the name, this holds the short dynamic link, not the code; it stays null until a
     * link is built, and shareReferralMessage reads null as "generate first".
     */
    var referralCode: String? = null

    companion object {
        const val ZERO = 0
    }

    /**
     * Runs during construction, before onCreate, so the preference stores must already be readable
     * when the activity is created.
     */
    init {
        signUpPoints =
            SecurePreferences.getDefault().getString("swasthSignupPoints") ?: "-"
        referralPoints = SecurePreferences.getDefault().getString("swasthPoints") ?: "-"
        patientId = SecurePreferences.getLogin().getString("patientId") ?: "-"
    }

    /**
     * The deep link embeds whatever fifthLabel shows at call time as the referral_code query
     * value, so the code must be set on the label before this runs.
     */
    fun generateReferralLink(shareApp: ShareApp?, shouldShare: Boolean) {
        val domainUriPrefix = StringBuilder().append("https://").append(getString(R.string.dynamic_link))
            .toString()
        val mSessionParams = FirebaseDynamicLinks.getInstance().createDynamicLink()
        mSessionParams.setLink(
            Uri.parse(
                StringBuilder().append("https://www.medora.example/signin?referral_code=")
                    .append(viewBinding.fifthLabel.text)
                    .toString()
            )
        )
        mSessionParams.setDomainUriPrefix(domainUriPrefix)
        val builder = mSessionParams.setAndroidParameters(
            DynamicLink.AndroidParameters.Builder("com.example.medora").build()
        )
        val iosParams = DynamicLink.IosParameters.Builder("com.example.medora")
            .setAppStoreId(getString(R.string.app_store_id))
            .setIpadBundleId("com.example.medora").build()
        builder.setIosParameters(iosParams)
        val socialParams = DynamicLink.SocialMetaTagParameters.Builder()
            .setTitle("Join me on Medora!")
            .setDescription("Click on this link to download app")
            .setImageUrl(Uri.parse("https://cdn1.medora.example/LOGO_l.png")).build()
        builder.setSocialMetaTagParameters(socialParams)
        // Listeners run on the main thread because they touch views and the progress dialog; on
        // failure the link stays null and ReferFailureListener gets the error.
        mSessionParams.buildShortDynamicLink().addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
            referralCode = it.shortLink.toString()
            dismissProgressQuick(this)
            if (shouldShare) shareReferralMessage(shareApp, referralCode)
        }
            .addOnFailureListener(ReferFailureListener(this))
    }

    /**
     * Sends the share text built from the sign-up points, the code in fifthLabel and the link;
     * with an empty label it only shows a toast.
     */
    fun shareReferralMessage(shareApp: ShareApp?, referralLink: String?) {
        if (viewBinding.fifthLabel.text.isNotEmpty()) {
            referralLink?.let {
                val shareMessage =
                    getString(R.string.referral_send_msg, signUpPoints.toString(), "" + viewBinding.fifthLabel.text,
                    referralLink)
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.refer_earn_title_text))
                sendIntent.type = "text/plain"
                // A null package (no target, or an entry without one) opens the system chooser;
                // otherwise the intent goes straight to that app's package.
                if (shareApp?.appPackageName == null) startActivity(
                    Intent.createChooser(
                        sendIntent, null
                    )
                )
                else startActivity(sendIntent.apply {
                    setPackage(shareApp.appPackageName)
                })
            } ?: run {
                // Generates the link with shouldShare true; its success callback calls this method
                // again with the new link, which then takes the let branch.
                generateReferralLink(shareApp, true)
            }
        } else showToast("Referral code is required")
    }

    override fun <T> handleApiResult(result: Result<out T>) {
        super.handleApiResult(result)
        when (result) {
            is Result.Loading -> {
                showLoadingMessage(this)
            }

            is Result.Success -> {
                // The label is set before generateReferralLink because that method reads the code
                // from fifthLabel.
                if (result.responseData is ReferralCodeResponse) {
                    viewBinding.fifthLabel.text = result.responseData.data?.referralCode
                    generateReferralLink(null, false)
                } else if (result.responseData is WalletEarnAvailabilityResponse) {
                    // Only a body status of 200 changes the button; other statuses leave
                    // firstLabel as it was.
                    if (result.responseData.status == 200) {
                        result.responseData.data?.apply {
                            // Remaining uses: totalCount 5, usedCount 2 gives 3, so firstLabel is
                            // enabled and secondLabel shows 3; usedCount null counts as 0, and
                            // totalCount null gives null, treated as 0, so firstLabel is dimmed to
                            // half alpha.
                            val numberOfRepeats =
                                totalCount?.let { it - (usedCount ?: 0) }
                            if ((numberOfRepeats ?: 0) > 0) {
                                viewBinding.firstLabel.setEnabledWithAlpha(true,
                                    1.0F)
                                viewBinding.secondLabel.text = getString(
                                    R.string.refer_earn_available_count, numberOfRepeats,
                                    referralPoints)
                            } else {
                                viewBinding.firstLabel.setEnabledWithAlpha(false,
                                    0.5F)
                            }
                        }
                    }
                }
            }

            is Result.Error -> {
                // On error only the progress dialog is closed, after a 250 delay; labels keep
                // their previous text.
                dismissProgressAfter(250)
            }
            else -> Unit
        }
    }

    // Colors and bolds the part of the text that starts where the first occurrence of highlight starts
    fun highlightText(text: String, highlight: String): SpannableString {
        val spannable = SpannableString(text)
        // The prefix is the text before the first match; for "Earn 50 points" and "50" it is "Earn
        // ", so both spans cover indices 5 to 7.
        val prefix = text.split(highlight).firstOrNull() ?: ""
        val color = ContextCompat.getColor(this, R.color.colorPeacockBlue)
        spannable.setSpan(
            ForegroundColorSpan(color), prefix.length, prefix.length + highlight.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannable.setSpan(
            StyleSpan(Typeface.BOLD), prefix.length, prefix.length + highlight.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return spannable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the root layout params come from the layout itself until
        // setContentView attaches it.
        val view = layoutInflater.inflate(R.layout.activity_refer, null, false)
        // Binds the layout; id holds the view that is looked up when one turns out missing
        var id = R.id.app_bar
        viewBinding = run {
            // Views checked only with == null must exist but are not kept in the binding.
            if (ViewBindings.findChildViewById<AppBarLayout>(view, id) == null) return@run null
            id = R.id.btn_invite
            val actionButton =
                ViewBindings.findChildViewById<AppCompatButton>(view, id) ?: return@run null
            id = R.id.iv_refer
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@run null
            id = R.id.rv_invite_apps
            val itemsRecyclerView =
                ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run null
            id = R.id.tool_bar_lyt
            val toolbarView = ViewBindings.findChildViewById<View>(view, id) ?: return@run null
            val headerBinding = ToolbarBinding2.bind(toolbarView)
            id = R.id.tv_code_label
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) return@run null
            id = R.id.tv_copy_code
            val firstLabel =
                ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run null
            id = R.id.tv_earn_available
            val secondLabel =
                ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run null
            id = R.id.tv_refer_description
            val thirdLabel =
                ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run null
            id = R.id.tv_refer_frn_desc
            val fourthLabel =
                ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run null
            id = R.id.tv_refer_label
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) return@run null
            id = R.id.tv_refer_msg_label
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) return@run null
            id = R.id.tv_referal_code
            val fifthLabel =
                ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run null
            ActivityReferBinding(
                view as ConstraintLayout, actionButton, itemsRecyclerView, headerBinding,
                firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
        // Scoped to this activity, so the same CartViewModel2 is returned after a configuration
        // change.
        viewModel = ViewModelProvider(this).get(CartViewModel2::class.java)
        setContentView(viewBinding.root)
        setupActionBar(
            viewBinding.headerBinding.toolbar,
            true,
            true,
            getString(R.string.refer_earn_title_text)
        )
        val walletEarnAvailabilityRequest = WalletEarnAvailabilityRequest(
            WalletEarnAttributes(patientId)
        )
        // Both requests are observed with this activity as lifecycle owner, so their results stop
        // arriving once it is destroyed.
        viewModel.walletEarnAvailability(walletEarnAvailabilityRequest,
            3012).observe(this, ViewModelObserverForwarder(this))
        viewModel.fetchReferralCode(1601).observe(this, ViewModelObserverForwarder(this))
        viewBinding.actionButton.setOnClickListener(ClickHandler2(this, 2))
        val text = getString(R.string.refer_description, referralPoints)
        // Spannable buffer type keeps the colour and bold spans from highlightText when the text
        // is set.
        viewBinding.thirdLabel.setText(highlightText(text, referralPoints),
            TextView.BufferType.SPANNABLE)
        val text1 = getString(R.string.refer_friend_msg, signUpPoints)
        viewBinding.fourthLabel.setText(highlightText(text1, signUpPoints),
            TextView.BufferType.SPANNABLE)
        viewBinding.firstLabel.setOnClickListener(ActivityClickListener2(this, 2))

        // This intent is never started; it only serves as the query for activities that accept
        // shared text.
        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, "")
            putExtra(Intent.EXTRA_SUBJECT, "Refer and Earn")
            type = "text/*"
        }
        val mApps: MutableList<ResolveInfo> =
            packageManager.queryIntentActivities(intent, 0)
        val listOFApps = ArrayList<ShareApp>()
        mApps.forEach {
            // Entries whose label is null are skipped, so every ShareApp has a name.
            it?.loadLabel(packageManager)?.toString()?.let { label ->
                listOFApps.add(
                    ShareApp(
                        label, it.activityInfo.applicationInfo.packageName,
                        it.loadIcon(packageManager), it.activityInfo.name
                    )
                )
            }
        }
        // Moves the preferred messaging apps to the front, in this order
        var mIndex = 0
        listOf("Whatsapp", "Gmail", "Messages", "Messaging", "Chats", "Telegram").forEach { defaultApp ->
            val foundIndex = listOFApps.indexOfFirst {
                defaultApp.equals(it.appName, true)
            }
            // Each found app is swapped into the next front slot: from [A, Gmail, B, Whatsapp],
            // Whatsapp swaps with index 0 giving [Whatsapp, Gmail, B, A], then Gmail at 1 swaps
            // with itself; matching is a whole-label, case-insensitive compare.
            if (foundIndex != -1) {
                val foundApp = listOFApps[foundIndex]
                listOFApps[foundIndex] = listOFApps[mIndex]
                listOFApps[mIndex] = foundApp
                mIndex += 1
            }
        }
        var newIndex = 4
        // Keeps at most four apps, so up to four preferred apps are shown in order ahead of the
        // "More" entry.
        val mShareApps = listOFApps.take(newIndex).toMutableList()

        val shareMoreDrawable = ContextCompat.getDrawable(this, R.drawable.ic_share)
        // The "More" entry has no package, which shareReferralMessage handles by opening the
        // system chooser.
        val shareApp = ShareApp("More", null, shareMoreDrawable, null)
        mShareApps.add(shareApp)
        viewBinding.itemsRecyclerView.apply {
            // The list is assigned before onAppClick is set, and notifyDataSetChanged redraws with
            // the new list.
            adapter = ShareAppAdapter().apply {
                shareApps = mShareApps
                notifyDataSetChanged()
                onAppClick = ReferShareAppAction(this@ReferActivity)
            }
        }
        // Reports that this screen was opened, with the screen name as the only field.
        NotifyEvents.sendNotify(JSONObject().apply { put("screen", "ReferActivity") })
    }

}
