/*
 * Shared extension and top-level helpers used across screens: view visibility and enablement,
 * toasts, snackbars, a popup and a consent dialog, Glide image loading, clickable and colored text
 * spans, string parsing and validation, date formatting, JSON key ordering and reading request
 * bodies. The toast helpers all go through the file-level lastToast, so a new toast cancels
 * whichever one these helpers showed last. Several functions only forward to another under a
 * different name. The CommonUtils object at the end forwards static-style calls to these
 * extensions, so changing a helper changes every alias and forwarder that reaches it.
 */
package app.helpers

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PermissionPromptBinding
import app.listeners2.ViewClickHandler
import app.signup.DobAndPolicyClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer
import org.json.JSONObject
import base.BaseActivity
import zalberen.com.zalberen.R
import zalberen.com.zalberen.database.master.CityEntity
import zalberen.com.zalberen.models.LabReportItem
import zalberen.com.zalberen.network.request.order.update.TestInfoItem
import zalberen.com.zalberen.network.response.patient.search.AbhaData
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.tests.SupplementaryTestsItem
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.ui.activities.HomeScreenActivity

/**
 * Launches a coroutine in the owner's lifecycle scope that runs [block] once the owner
 * is resumed and then cancels the launching coroutine.
 *
 * @param block the suspending block to execute.
 */
fun LifecycleOwner.launchWhenResumed(
    block: suspend CoroutineScope.() -> Unit
) {
    // repeatOnLifecycle would rerun block on every resume, so cancelling the outer launch
    // coroutine after the first run ends it. If the owner leaves RESUMED while block is suspended,
    // block is cancelled and restarts on the next resume. It never runs if the owner is destroyed
    // before resuming.
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
            block()
            this@launch.cancel()
        }
    }
}


/**
 * Loads a network URL into view as a bitmap and reports success through status.
 * URLUtil.isNetworkUrl accepts only http and https, so a null, empty or other name skips loading
 * and reports false at once.
 */
@SuppressLint("CheckResult")
fun loadImage(view: ImageView, name: String?, status: (Boolean) -> Unit) {
    if (name.isNullOrEmpty() || !URLUtil.isNetworkUrl(name)) {
        // A load still running into this (recycled) view is cancelled, so it can't replace the
        // fallback the status callback sets.
        Glide.with(view.context).clear(view)
        status(false)
        return
    }

    // placeholder(view.drawable) keeps whatever the view shows now on screen until the load ends,
    // and centerInside scales the bitmap down without cropping.
    Glide.with(view.context).asBitmap().placeholder(view.drawable).load(name).centerInside()
        .listener(object : RequestListener<Bitmap> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean
        ): Boolean {
            status(false)
            // Returning false lets Glide go on with its normal failure handling after
            // status(false).
            return false
        }

        override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            status(true)
            // Returning false lets Glide set the bitmap into view itself after status(true).
            return false
        }
    }).into(view)
}

/**
 * Only an empty string returns early, so a null URL still reaches Glide. The corner radius is 4 dp
 * in pixels, e.g. 8 px at density 2.0, applied after CircleCrop. DiskCacheStrategy.ALL caches both
 * the source and the transformed image.
 */
fun loadRoundedImage(view: AppCompatImageView, profileUrl: String?) {
    if (profileUrl?.isEmpty() == true) return
    Glide.with(view.context).load(profileUrl)
        .transform(
            CircleCrop(),
            RoundedCorners((4 * view.context.resources.displayMetrics.density).toInt())
        )
        .dontAnimate()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(view)
}

/**
 * Sets multiple clickable spans on a TextView.
 * If a body text is having more than one link text.
 * @receiver The TextView to apply the spans to
 * @param spans Pairs of link texts and click listeners
 */
fun TextView.setLinkSpans(vararg spans: Pair<String, View.OnClickListener>) {

    // Spans are built on a copy of the current text, so the text must already be set before
    // calling. The view's text is replaced by the spanned copy at the end.
    val spannableString = SpannableString(text)

    var startIndex = -1
    // Each link text is searched for after the previous match, so repeated texts map to successive
    // occurrences in argument order. For example, two "Terms" pairs on "Terms and Terms" get
    // indices 0 and 10. A text that is not found is spanned from index 0, and the next search
    // restarts from 1.
    spans.forEach { (clickString, onClickListener) ->
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val widget = view as TextView
                val text = widget.text
                // Resetting the selection to 0 clears the highlight LinkMovementMethod leaves on
                // the tapped span. The cast holds because the text is set with
                // BufferType.SPANNABLE.
                Selection.setSelection(text as Spannable, 0)
                widget.invalidate()
                onClickListener.onClick(view)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Every span uses the paint's link color and an underline, whatever the view's own
                // text color.
                ds.color = ds.linkColor
                ds.isUnderlineText = true
            }
        }

        startIndex = text.toString().indexOf(clickString, startIndex + 1, ignoreCase = false)
        if (startIndex == -1) startIndex = 0
        spannableString.setSpan(
            clickableSpan, startIndex,
            startIndex + clickString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    // Without LinkMovementMethod the spans draw, but taps never reach onClick.
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannableString, TextView.BufferType.SPANNABLE)
}


/**
 * Replaces any existing click listener with a DebouncedClickListener built with 1000 and the
 * action.
 */
fun View.setDebouncedClickListener(action: () -> Unit) =
    setOnClickListener(DebouncedClickListener(1000) {
        action()
    })

/**
 * Replaces any existing header named [key] with [value]
 */
fun Request.Builder.addHeaderValue(key: String, value: String) {
    // OkHttp's addHeader appends, so removing first leaves exactly one value for key.
    removeHeader(key)
    addHeader(key, value)
}


fun AppCompatTextView.setAbhaText(abhaData: AbhaData?) {

    val context = this.context
    // The ABHA number wins over the address. A null abhaData, or both values null or empty, shows
    // the not-available string.
    val text = when {
        !abhaData?.abhaNumber.isNullOrEmpty() -> context.getString(
            R.string.abha_number,
            abhaData?.abhaNumber
        )

        !abhaData?.abhaAddress.isNullOrEmpty() -> context.getString(
            R.string.abha_number,
            abhaData?.abhaAddress
        )

        else -> context.getString(R.string.abha_not_available)
    }

    this.text = text
}

fun AppCompatImageView.setAddressIcon(displayName: String?) {
    // Matching is exact and case-sensitive, so "home" or null gets the generic icon.
    when (displayName) {
        "Home" -> setImageResource(R.drawable.ic_home_address)
        "Work" -> setImageResource(R.drawable.ic_office_address)
        else -> setImageResource(R.drawable.ic_other)
    }
}


fun AppCompatEditText.setSearchDrawables(showClearIcon: Boolean) {

    // Both drawables are fetched on each call. The search icon always sits at the start. The close
    // icon is tinted grey and placed at the end only when showClearIcon is true.
    val toggleCloseIcon = ContextCompat.getDrawable(context, R.drawable.close_blue_icon)
    val searchIcon = ContextCompat.getDrawable(context, R.drawable.report_new_search_icon)

    toggleCloseIcon?.setTint(
        ContextCompat.getColor(
            context, R.color.colorGreyish
        )
    )

    val startIcon = searchIcon

    val endIcon = if (showClearIcon) {
        toggleCloseIcon
    } else null

    setCompoundDrawablesWithIntrinsicBounds(
        startIcon, null, endIcon, null
    )
}


fun AppCompatImageView.setVerificationIcon(item: PatientItem?) {

    when {
        // Validation takes precedence over the status text. The status is lowercased in the
        // English locale, so "SUBMITTED" matches. A null item, a null status or any other value
        // gets the red cross.
        item?.isPatientTypeValidated == true -> setImageResource(R.drawable.ic_check_small)

        item?.verificationStatus?.lowercase(Locale.ENGLISH) == "submitted" -> setImageResource(R.drawable.ic_pending)

        item?.verificationStatus?.lowercase(Locale.ENGLISH) == "rejected" -> setImageResource(R.drawable.ic_cross_red_round)

        else -> setImageResource(R.drawable.ic_cross_red_round)
    }
}

fun View.showView() {
    visibility = View.VISIBLE
}


fun View.showCghsVerificationPopup(item: PatientItem?, shouldShowAsAnchor: Boolean) {

    // Width comes from the system display metrics, not this view's window. For example, a 1080 px
    // wide screen gives a 432 px popup.
    val widthPixels = Resources.getSystem().displayMetrics.widthPixels
    val inflater = LayoutInflater.from(context)

    val view = inflater.inflate(R.layout.layout_popup_cghs_verification, null, false)

    // Each lookup throws NullPointerException naming the id if the inflated layout lacks it. The
    // root must be a ConstraintLayout for the cast below.
    val msg = view.findViewById<AppCompatButton>(R.id.btnClose)
        ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.btnClose)
        )
    val tvMsg = view.findViewById<AppCompatTextView>(R.id.tvMsg)
        ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.tvMsg)
        )
    val rootView = view as ConstraintLayout

    var infoMessage: String? = null

    // A "submitted" status, matched case-insensitively, uses a fixed message; otherwise the
    // patient's verification comment is shown. A null item matches neither branch and leaves the
    // message null.
    when {
        item?.verificationStatus.equals("submitted", ignoreCase = true) -> {
            infoMessage = "Documents are submitted and awaiting a review"
        }

        item != null -> {
            item.patientTypeInfo?.let {
                infoMessage = it.verificationComment
            }
        }
    }

    tvMsg.text = infoMessage

    // The last argument makes the popup focusable, so it receives focus and key events.
    val popupWindow = PopupWindow(
        rootView, (widthPixels / 2.5).toInt(), WindowManager.LayoutParams.WRAP_CONTENT, true
    )

    // The popup is shown only when there is a message. An xOff of minus half its width centers it
    // on the anchor's left edge. A yOff of -200 lifts it over the anchor when shouldShowAsAnchor
    // is true; otherwise it sits 10 px below.
    if (!infoMessage.isNullOrEmpty()) {
        val xOff = -(popupWindow.width / 2)
        val yOff = if (shouldShowAsAnchor) -200 else 10
        popupWindow.showAsDropDown(this, xOff, yOff)
    }

    // The close listener is attached even when the popup was not shown.
    msg.setOnClickListener(ViewClickHandler(popupWindow, 4))
}


/**
 * Shared by every toast helper here. It holds the last toast shown so the next call can cancel it,
 * making messages replace one another instead of queueing.
 */
private var lastToast: Toast? = null

fun showToastWithDuration(duration: Int, context: Context, message: String) {
    lastToast?.cancel()
    lastToast = Toast.makeText(context, message, duration)
    lastToast?.show()
}


/**
 * All showLongToast and showShortToast variants ignore null or empty messages.
 */
fun Context.showLongToast(message: String?) {
    if (!message.isNullOrEmpty()) {
        showToastWithDuration(Toast.LENGTH_LONG, this, message)
    }
}

fun Fragment.showLongToast(message: String?) {
    if (!message.isNullOrEmpty()) {
        showToastWithDuration(Toast.LENGTH_LONG, requireContext(), message)
    }
}

fun BottomSheetDialogFragment.showLongToast(message: String?) {
    if (!message.isNullOrEmpty()) {
        showToastWithDuration(Toast.LENGTH_LONG, requireContext(), message)
    }
}

fun Activity.showLongToast(message: String?) {
    if (!message.isNullOrEmpty()) {
        showToastWithDuration(Toast.LENGTH_LONG, this, message)
    }
}


/**
 * Shows a non-cancelable consent dialog, so only the yes and no buttons can close it. Their
 * listeners receive result and the dialog.
 */
fun Context.showPermissionPrompt(
    title: String,
    msgOne: String,
    msgTwo: String,
    explanations: Array<String>?,
    result: (ConfirmChoice) -> Unit
) {

    val prompt = Dialog(this)

    // Any exception while inflating or showing is dropped; in that case no dialog appears and
    // result is never called.
    try {
        val binding = PermissionPromptBinding.inflate(LayoutInflater.from(this))

        // FEATURE_NO_TITLE must be requested before setContentView, or Dialog throws.
        prompt.requestWindowFeature(Window.FEATURE_NO_TITLE)
        prompt.setContentView(binding.root)
        prompt.setCancelable(false)
        prompt.setCanceledOnTouchOutside(false)
        // The layout is set on the window after setContentView so the dialog spans the screen
        // width, and a 0.5 dim darkens what lies behind.
        prompt.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        prompt.window?.setDimAmount(0.5f)
        prompt.window?.attributes?.windowAnimations = R.style.DialogAnimation

        // An empty title falls back to the default prompt title. The second message is followed by
        // a blank line and the consent-cancel label.
        binding.tvHeader1.text = title.ifEmpty { getString(R.string.permission_prompt_title) }
        binding.tvHeader2.text = msgOne
        binding.tvHeader3.text =
            (msgTwo + "\n\n" + (getString(R.string.can_cancel_consent_label)))
        binding.rvPermissionMsg.adapter = PermissionMessageAdapter().apply {
            submitList(explanations?.toList())
        }

        binding.tvHeader4.setOnClickListener(DobAndPolicyClickListener(this, 1))
        binding.btnNo.setOnClickListener(DeclineClickListener(result, prompt))
        binding.btnYes.setOnClickListener(ConfirmClickListener(result, prompt))

        prompt.show()
    } catch (e: Exception) {

    }
}

/**
 * Builds a fresh toast on every call. Cancelling lastToast first keeps at most one of these toasts
 * on screen.
 */
fun showShortToast(context: Context, message: String) {
    lastToast?.cancel()
    lastToast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
    lastToast?.show()
}

fun Activity.showShortToast(message: String?) {
    if (!message.isNullOrEmpty()) {
        showShortToast(this, message)
    }
}

/**
 * The JVM name is changed because this extension and showShortToast(Context, String) would
 * otherwise compile to the same static signature.
 */
@JvmName("showShortToastIfNotEmpty")
fun Context.showShortToast(message: String?) {
    if (!message.isNullOrEmpty()) {
        showShortToast(this, message)
    }
}

fun Fragment.showShortToast(message: String?) {
    if (!message.isNullOrEmpty()) {
        showShortToast(requireContext(), message)
    }
}

fun BottomSheetDialogFragment.showShortToast(message: String?) {
    if (!message.isNullOrEmpty()) {
        showShortToast(requireContext(), message)
    }
}


/**
 * A null message shows an empty snackbar rather than throwing.
 */
fun showSnackbar(view: View, message: String?) {
    Snackbar.make(
        view, message ?: "", Snackbar.LENGTH_LONG
    ).show()
}


/**
 * Only top-level keys are sorted, in String natural order, so "B" precedes "a". Nested objects and
 * arrays are put back as the same instances, unsorted. Android's JSONObject keeps insertion order,
 * which is what makes the result ordered.
 */
fun JSONObject.sortJsonKeys(): JSONObject {
    val sortedJson = JSONObject()
    val sortedKeys = keys().asSequence().sorted()
    for (key in sortedKeys) {
        sortedJson.put(key, get(key))
    }
    return sortedJson
}

fun JSONObject.toUnescapedJsonString(): String {
    // JSONObject.toString escapes "/" as "\/", and this turns each back. For example, a value a/b
    // prints as a/b instead of a\/b.
    return toString().replace("\\/", "/")
}


fun RecyclerView.addDividerDecoration() {
    val context = context

    // Keeps DividerItemDecoration's behavior but clears the offsets for the chosen positions. For
    // example, with 10 items, positions 3, 4 and 8 reserve no space.
    val drawableSpace = object : DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // No divider for the item before the last one and for positions 3 and 4
            when (parent.getChildAdapterPosition(view)) {
                state.itemCount - 2, 3, 4 -> outRect.setEmpty()
                else -> super.getItemOffsets(outRect, view, parent, state)
            }
        }
    }

    // Index -1 appends this after any decorations already added.
    addItemDecoration(drawableSpace, -1)
}

fun String.parseDate(format: String): Date? {
    return try {
        // Locale.US makes month and day names parse the same on any device locale. A new formatter
        // per call avoids sharing SimpleDateFormat, which is not thread-safe. Any parse error
        // gives null.
        SimpleDateFormat(format, Locale.US).parse(this)
    } catch (e: Exception) {
        null
    }
}


/**
 * Locale.US makes month and day names come out in English whatever the device locale.
 */
fun Date.formatDate(format: String): String {
    return SimpleDateFormat(format, Locale.US).format(this)
}


fun String.toTitleCase(): String {
    // Lowercases the whole string first, so only each word's first letter ends up upper: "hELLO
    // wORLD" becomes "Hello World". Splitting on single spaces keeps repeated spaces as empty
    // words, which CapitalizeWord returns unchanged.
    val result = this.lowercase(Locale.ROOT)

    return result.split(" ").joinToString(" ") { CapitalizeWord(it) }
}

fun String.parseDoubleOrZero(): Double {
    return try {
        // Unparseable text gives 0.0 instead of an exception, so callers cannot tell "0" apart
        // from invalid input.
        this.toDouble()
    } catch (nfe: Exception) {
        0.0
    }
}

fun runDelayed(delayMillis: Long, action: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed({ action() }, delayMillis)
}


fun Float.roundToTwoDecimals(): Float {
    return try {
        // Formats with Locale.US so the decimal separator is always a dot and the text parses
        // back. For example, 3.14159f becomes "3.14" and then 3.14f.
        String.format(Locale.US, "%.2f", this).toFloat()
    } catch (nfe: Exception) {
        0.0f
    }
}

fun Float.formatFloatNoDecimals(): String {
    return try {
        // Uses the device locale, so digits may be localized. Java's formatter rounds half up, so
        // 2.5f gives "3".
        String.format(Locale.getDefault(), "%.0f", this)
    } catch (nfe: Exception) {
        "0"
    }
}

/**
 * Uppercases only the first character and leaves the rest as is. Null or empty input gives ""
 * rather than null.
 */
fun String?.capitalize(): String {
    if (this != null) {
        val firstChar = firstOrNull()
        if (firstChar != null) {
            return firstChar.uppercaseChar() + substring(1)
        }
    }
    return ""
}

fun String.parseFloatOrZero(): Float {
    return try {
        this.toFloat()
    } catch (nfe: Exception) {
        0.0f
    }
}

fun String.parseIntOrZero(): Int {
    return try {
        // Int parsing rejects decimals, so "3.5" gives 0 just like non-numeric text.
        this.toInt()
    } catch (nfe: Exception) {
        0
    }
}

fun getReportFileName(item: LabReportItem?): String {
    // Null parts print as the text "null", so without a labNo the name starts with "null_". For
    // example, labNo L1, label CBC, status Final and creationTime 123 give "L1_CBC_Final123.pdf".
    val labPart = item?.reportItem?.labNo?.let { labNo -> "${labNo}_${item?.reportItem?.label}" }
    return "${labPart}_${item?.reportItem?.reportStatus}${item?.reportItem?.creationTime}.pdf"
}

fun String.isValidPhone(): Boolean {
    // matches() requires the whole string to be ten digits starting with 6 to 9. "9876543210"
    // passes, while "+919876543210" and "5876543210" fail.
    val pattern: Pattern = Pattern.compile("[6-9][0-9]{9}")
    val matcher: Matcher = pattern.matcher(this)
    return matcher.matches()
}

fun String.isValidEmail(): Boolean {
    val pattern =
        Pattern.compile("^[a-zA-Z0-9_+&*-]+(?:\\.[a-zA-Z0-9_+&*-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-z" + "A-Z]{2,7}\$")
    val matcher: Matcher = pattern.matcher(this)
    return matcher.matches()
}

fun String.isNumeric(): Boolean {
    return try {
        // Uses Float parsing, so "1e3", "-0.5" and "NaN" all count as numeric.
        this.toFloat()
        true
    } catch (e: Exception) {
        false
    }
}

fun padWithZero(num: Int): String {
    // Only 1 to 9 get a leading zero: 0 stays "0", 12 stays "12" and -5 stays "-5".
    return if (num in 1..9) {
        "0$num"
    } else {
        num.toString()
    }
}


fun <T> T.countItems(): Int {
    // A non-null componentsCount wins. Otherwise the supplementary tests' analyte total is used
    // when above zero, else the item's own analyte list size. For example, with no componentsCount
    // and supplementary lists of 2 and 3, the count is 5. Any other type counts 0.
    return when (this) {
        is TestItem -> {
            componentsCount ?: run {
                val supplementaryTestItems = this.supplementaryTests.countSupplementaryAnalytes()
                if (supplementaryTestItems > 0) {
                    supplementaryTestItems
                } else this.parametersAnalyte?.size ?: 0
            }
        }

        is TestInfoItem -> {
            componentsCount ?: run {
                val supplementaryTestItems = this.supplementaryTests.countSupplementaryAnalytes()
                if (supplementaryTestItems > 0) {
                    supplementaryTestItems
                } else this.parametersAnalyteList?.size ?: 0
            }
        }

        else -> 0
    }
}

fun RecyclerView.getLastVisiblePosition(): Int {
    val layoutManager = this.layoutManager
    // GridLayoutManager extends LinearLayoutManager, so it is handled here too; any other manager
    // gives -1.
    return when (layoutManager) {
        is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
        else -> -1
    }
}

fun String.highlightText(searchedText: String?, textColorHex: String): SpannableString {
    // The receiver is the format string and searchedText fills it. For example, "Found
    // %s".highlightText("cbc", "#FF0000") gives "Found cbc" with "cbc" colored. Only the first
    // case-sensitive occurrence is colored, and Color.parseColor throws on an invalid hex string.
    val filteredText = format(searchedText)
    val spannable = SpannableString(filteredText)
    val startIndex: Int = filteredText.indexOf(searchedText ?: "", ignoreCase = false)
    if (startIndex != -1) spannable.setSpan(
        ForegroundColorSpan(Color.parseColor(textColorHex)),
        startIndex,
        startIndex + (searchedText?.length ?: 0),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannable
}

fun View.getStringById(resourceId: Int): String = context.resources.getString(resourceId)

/**
 * A null list, null analyte lists and empty ones add nothing, so the result is never below 0.
 */
fun List<SupplementaryTestsItem>?.countSupplementaryAnalytes(): Int {
    var count = 0
    this?.forEach {
        it.parametersAnalyte?.let { pAnalyte ->
            if (pAnalyte.isNotEmpty()) {
                count += pAnalyte.size
            }
        }
    }
    return count
}

fun TextView.setSelectedCountText(selectedTestCount: Int) {
    // Only exactly 1 uses the singular label. Counts below 10 get a leading zero, so 3 shows "03"
    // and 12 shows "12".
    setText("%s - %s".format(
        if (selectedTestCount == 1) context.getString(R.string.test_selected) else context.getString(
            R.string.tests_selected
        ),
        if (selectedTestCount < 10) "0$selectedTestCount" else selectedTestCount.toString()
    ))
}

fun setEndDrawable(textView: TextView, endDrawable: Int) {
    // Relative placement puts the drawable on the right in LTR layouts and on the left in RTL.
    // Passing 0 leaves the other three sides without a drawable.
    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, endDrawable, 0)
}


/**
 * Passing the parent with attachToRoot false applies the parent's layout params without adding the
 * view, as adapters need.
 */
fun ViewGroup.inflateView(layout: Int): View =
    LayoutInflater.from(context).inflate(layout, this, false)

/**
 * A cityId read as -1 counts as no city chosen; getSavedCityName makes the same check.
 */
val isCitySelected: Boolean
    get() = SecurePreferences.getLogin().getInt(-1, "cityId") != -1

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun Fragment.hideKeyboard() {
    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)
}

fun AppCompatActivity.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(window?.decorView?.windowToken, 0)
}

fun View.setEnabledWithAlpha(isEnabled: Boolean = true, graphUnit: Float = 1f) {
    this.isEnabled = isEnabled
    // Disabled views always get 0.5 alpha and ignore graphUnit. Enabled views take graphUnit,
    // which defaults to 1.
    alpha = when {
        !isEnabled -> 0.5f
        else -> graphUnit
    }
}

fun View.setVisibleIf(isVisible: Boolean?) {
    // A null flag counts as false, so the view becomes GONE rather than INVISIBLE.
    visibility = if (isVisible == true) View.VISIBLE else View.GONE
}


/**
 * Returns the stored city name when present. Otherwise, if a cityId is saved, it loads the city on
 * the IO dispatcher through GetCityCoroutine. Without a cityId, or if no city comes back, it
 * returns null. It suspends, so it must be called from a coroutine.
 */
suspend fun HomeScreenActivity.getSavedCityName(): String? {
    SecurePreferences.getLogin().getString("cityName").let {
        if (!it.isNullOrEmpty()) return it
    }

    val cityId = SecurePreferences.getLogin().getInt(-1, "cityId")
    if (cityId == -1) return null

    val city: CityEntity? = withContext(Dispatchers.IO) { GetCityCoroutine(this@getSavedCityName, cityId)() }
    return city?.cityName
}

fun String?.wrapWithFontColor(color: String): String {
    // Builds an HTML font tag for HTML-rendered text. Null or empty values show "--", so the
    // colored slot is never blank.
    val finalValue = if (this.isNullOrEmpty()) "--" else this
    return "<font color='${color}'>$finalValue</font>"
}

/**
 * These aliases only forward, so their behavior follows showView, hide, setVisibleIf,
 * setEnabledWithAlpha, inflateView and runDelayed.
 */
fun View.show() = showView()

fun View.visible() = showView()

fun View.showViews() = showView()

fun View.gone() = hide()

fun View.hideView() = hide()

fun View.visibleIf(isVisible: Boolean?) = setVisibleIf(isVisible)

fun View.setEnabledAlpha(isEnabled: Boolean = true) = setEnabledWithAlpha(isEnabled)

fun ViewGroup.inflate(layout: Int): View = inflateView(layout)

fun postDelayed2(delayMillis: Long, action: () -> Unit) = runDelayed(delayMillis, action)

/** The body as UTF-8 text, for signing; a request without a body gives "". */
fun RequestBody?.requestBodyToString(): String {
    // writeTo fills a fresh buffer, and readUtf8 then drains it as UTF-8 text.
    val buffer = Buffer()
    this?.writeTo(buffer)
    return buffer.readUtf8()
}

/** The helpers above in the CommonUtils.x(...) form that most callers use, under the names they call. */
object CommonUtils {
    fun hide(view: View) = view.hide()
    fun gone(view: View) = view.hide()
    fun showView(view: View) = view.showView()
    fun show(view: View) = view.showView()
    fun visible(view: View) = view.showView()
    fun setVisibleIf(view: View, isVisible: Boolean?) = view.setVisibleIf(isVisible)
    fun setVisible(view: View, isVisible: Boolean?) = view.setVisibleIf(isVisible)

    fun showLongToast(context: Context, message: String?) = context.showLongToast(message)
    fun showLongToast(fragment: Fragment, message: String?) = fragment.showLongToast(message)
    fun showLongMessage(context: Context, message: String?) = context.showLongToast(message)
    fun showShortToast(context: Context, message: String?) = context.showShortToast(message)
    fun showShortToast(fragment: Fragment, message: String?) = fragment.showShortToast(message)
    fun showToast(context: Context, message: String?) = context.showShortToast(message)
    fun showToastMessage(fragment: Fragment, message: String?) = fragment.showShortToast(message)
    fun showMessage(context: Context, message: String?) = context.showShortToast(message)
    fun showErrorMessage(context: Context, message: String?) = context.showShortToast(message)
    fun showAlert(context: Context, message: String?) = context.showShortToast(message)
    fun showSnackbar(view: View, message: String?) = app.helpers.showSnackbar(view, message)

    fun showPermissionDialog(context: Context, title: String, msgOne: String, msgTwo: String, explanations: Array<String>?, result: (ConfirmChoice) -> Unit) =
        context.showPermissionPrompt(title, msgOne, msgTwo, explanations, result)
    /**
     * A lambda taking Any fits where a (ConfirmChoice) -> Unit is expected, since function
     * parameters are contravariant. So all four dialog names open the same prompt.
     */
    fun showChoiceDialog(context: Context, title: String, msgOne: String, msgTwo: String, explanations: Array<String>?, result: (Any) -> Unit) =
        context.showPermissionPrompt(title, msgOne, msgTwo, explanations, result)
    fun showConfirmDialog(context: Context, title: String, msgOne: String, msgTwo: String, explanations: Array<String>?, result: (Any) -> Unit) =
        context.showPermissionPrompt(title, msgOne, msgTwo, explanations, result)
    fun showPermissionRationale(context: Context, title: String, msgOne: String, msgTwo: String, explanations: Array<String>?, result: (Any) -> Unit) =
        context.showPermissionPrompt(title, msgOne, msgTwo, explanations, result)
    fun openAppSettings(activity: BaseActivity) = activity.openAppSettings()

    fun isNumeric(value: String) = value.isNumeric()
    fun isValidEmail(value: String) = value.isValidEmail()
    fun isValidPhone(value: String) = value.isValidPhone()
    fun isValidMobile(value: String) = value.isValidPhone()
    fun toDoubleSafe(value: String) = value.parseDoubleOrZero()
    fun parseInt(value: String) = value.parseIntOrZero()
    fun parseFloat(value: String) = value.parseFloatOrZero()
    fun parseFloatOrZero(value: String) = value.parseFloatOrZero()
    fun formatFloatNoDecimals(value: Float) = value.formatFloatNoDecimals()
    fun roundToTwoDecimals(value: Float) = value.roundToTwoDecimals()
    fun roundOff(value: Float) = value.roundToTwoDecimals()
    fun padWithZero(num: Int) = app.helpers.padWithZero(num)
    fun toTitleCase(value: String) = value.toTitleCase()
    fun capitalize(value: String?) = value.capitalize()
    fun wrapWithFontColor(value: String?, color: String) = value.wrapWithFontColor(color)
    fun sortJsonKeys(source: JSONObject) = source.sortJsonKeys()
    fun serializeJson(source: JSONObject) = source.sortJsonKeys()
    fun toUnescapedJsonString(json: JSONObject) = json.toUnescapedJsonString()
    fun encodeRequest(json: JSONObject) = json.toUnescapedJsonString()
    /**
     * Unlike View.getStringById, this takes a Context directly.
     */
    fun getStringById(context: Context, resourceId: Int): String = context.getString(resourceId)
    fun getReportFileName(item: LabReportItem?) = app.helpers.getReportFileName(item)
    fun buildReportFileName(item: LabReportItem?) = app.helpers.getReportFileName(item)
    fun <T> countItems(item: T) = item.countItems()
    fun <T> getParameterCount(item: T) = item.countItems()
    fun countSupplementaryAnalytes(items: List<SupplementaryTestsItem>?) = items.countSupplementaryAnalytes()
    /**
     * Reads the property on each call, so it reflects the cityId saved at that moment.
     */
    fun isCitySelected() = app.helpers.isCitySelected
    fun isCityIdAvailable() = app.helpers.isCitySelected

    /** defaultsMask stands for the Kotlin default-argument mask some callers pass; graphUnit keeps its default. */
    fun setEnabledAlpha(view: View, isEnabled: Boolean, defaultsMask: Int = 0) = view.setEnabledWithAlpha(isEnabled)
    fun setSelectedState(view: View, isEnabled: Boolean, defaultsMask: Int = 0) = view.setEnabledWithAlpha(isEnabled)
    fun setEnabledState(view: View, isEnabled: Boolean) = view.setEnabledWithAlpha(isEnabled)
    fun setDrawable(textView: TextView, endDrawable: Int) = setEndDrawable(textView, endDrawable)
    fun setSearchDrawables(editText: AppCompatEditText, showClearIcon: Boolean) = editText.setSearchDrawables(showClearIcon)
    fun setClearIcon(editText: AppCompatEditText, showClearIcon: Boolean) = editText.setSearchDrawables(showClearIcon)
    fun setAbhaText(textView: AppCompatTextView, abhaData: AbhaData?) = textView.setAbhaText(abhaData)
    fun setVerificationIcon(imageView: AppCompatImageView, item: PatientItem?) = imageView.setVerificationIcon(item)
    fun setAddressIcon(imageView: AppCompatImageView, displayName: String?) = imageView.setAddressIcon(displayName)
    fun setSelectedCountText(textView: TextView, selectedTestCount: Int) = textView.setSelectedCountText(selectedTestCount)
    fun setLinkSpans(textView: TextView, vararg spans: Pair<String, View.OnClickListener>) = textView.setLinkSpans(*spans)
    fun setDebouncedClickListener(view: View, action: () -> Unit) = view.setDebouncedClickListener(action)
    fun showCghsVerificationPopup(view: View, item: PatientItem?, shouldShowAsAnchor: Boolean) =
        view.showCghsVerificationPopup(item, shouldShowAsAnchor)
    fun loadImage(view: ImageView, name: String?, status: (Boolean) -> Unit) = app.helpers.loadImage(view, name, status)
    fun loadRoundedImage(view: AppCompatImageView, profileUrl: String?) = app.helpers.loadRoundedImage(view, profileUrl)
    fun inflateView(parent: ViewGroup, layout: Int) = parent.inflateView(layout)
    fun addDividerDecoration(recyclerView: RecyclerView) = recyclerView.addDividerDecoration()
    fun getLastVisiblePosition(recyclerView: RecyclerView) = recyclerView.getLastVisiblePosition()
    fun hideKeyboard(activity: AppCompatActivity) = activity.hideKeyboard()
    fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()
    fun launchWhenResumed(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) = owner.launchWhenResumed(block)
    fun runDelayed(delayMillis: Long, action: () -> Unit) = app.helpers.runDelayed(delayMillis, action)
    fun runWithDelay(delayMillis: Long, action: () -> Unit) = app.helpers.runDelayed(delayMillis, action)
    fun postDelayed2(delayMillis: Long, action: () -> Unit) = app.helpers.runDelayed(delayMillis, action)
}
