/*
 * Binds each notification into a recycled list row, showing its converted timestamp, HTML message
 * with a separate font for the rupee sign, action buttons, banner image and an inline technician
 * rating form. onBindViewHolder reads the item at the position from notifications and resets every
 * view it touches, because holders are reused across items. The rating form keeps a draft rating
 * and comment on the item itself (phleboTempRating, phleboTempComments), so scrolling a row away
 * and back restores what was typed. User actions are sent out through onItemClick and
 * onActionClick along with the adapter position current at click time.
 */
package app.notifications2

import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import databinding.ItemNotificationLayoutBinding
import app.helpers.hide
import app.helpers.loadImage
import app.helpers.showView
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.ActionsData
import zalberen.com.zalberen.network.response.notifications.NotificationItem
import spans.CustomTypefaceSpan

/**
 * The list adapter for the notification inbox, creating one bound row per entry in notifications.
 */
class NotificationAdapter : RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {

    // callbacks for item and action clicks
    var onItemClick: (NotificationItem, NotificationActionType, Int) -> Unit = { _, _, _ -> }
    /**
     * Both callbacks default to no-ops, so rows can be bound before a screen assigns them.
     */
    var onActionClick: (NotificationItem, ActionsData, Int) -> Unit = { _, _, _ -> }

    /**
     * Read directly by getItemCount and onBindViewHolder; the adapter has to be notified after
     * this list is replaced or changed.
     */
    var notifications = ArrayList<NotificationItem>()
    var pendingIds = ArrayList<String>()
    val extraItems = ArrayList<Any>()
    /** Notifications the user picked to delete or archive when leaving the inbox. */
    val selectedItems = ArrayList<NotificationItem>()

    inner class NotificationViewHolder(val binding: ItemNotificationLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        // Captured at inflation, before any bind recolours the text, so unread rows can get back
        // the layout's original colours after a read item used this holder.
        val defaultMessageColors = binding.tvMessage.textColors
        // Kept on the holder so the next bind can detach the watcher left by the previous item
        // before setText runs.
        var commentsWatcher: TextWatcher? = null
    }

    override fun getItemCount(): Int = notifications.size

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val item = notifications[position]

        holder.binding.apply {
            // date: parse the UTC timestamp and show it in IST, or the raw value if it can't be parsed
            var createdDateTime = item.createdDateTime ?: ""
            try {
                // Timestamps containing "Z" are expected to carry milliseconds; any other value is
                // parsed to whole seconds. Both are read as UTC.
                val format: DateFormat = if (createdDateTime.contains("Z")) {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                } else {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                }
                format.timeZone = TimeZone.getTimeZone("UTC")
                val date = format.parse(createdDateTime)
                createdDateTime = if (date == null) {
                    "Invalid date"
                } else {
                    val outputFormat = SimpleDateFormat("hh:mm a, dd MMMM yyyy", Locale.getDefault())
                    // Converts to India time, UTC+5:30, so a 10:00:00 UTC value shows as 03:30 PM.
                    outputFormat.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
                    outputFormat.format(date)
                }
            } catch (e: ParseException) {
            }
            // On a ParseException the catch leaves createdDateTime unchanged, so unparseable or
            // empty values are shown as they arrived.
            tvDate.text = createdDateTime
            tvTitle.text = item.title

            val messageText = item.description ?: ""

            val spanned = HtmlCompat.fromHtml(messageText, HtmlCompat.FROM_HTML_MODE_LEGACY)

            val sb = SpannableStringBuilder(spanned)

            val CUSTOM_TAG = "\u20B9"

            // render the rupee sign with its own font
            try {
                val customFont = ResourcesCompat.getFont(root.context, R.font.rupee_foradian)

                // Each search starts one past the previous match, so every rupee sign gets its own
                // one-character span and the loop stops when indexOf returns -1.
                var index = sb.indexOf(CUSTOM_TAG)
                while (index >= 0) {
                    sb.setSpan(
                        customFont?.let { CustomTypefaceSpan(it) },
                        index, index + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    index = sb.indexOf(CUSTOM_TAG, index + 1)
                }
            } catch (e: Exception) {
            }

            // If loading the font or setting a span throws, the message is still shown, just
            // without the custom typeface.
            tvMessage.text = sb

            // message text handling
            if (item.isExpand == true) {
                // Expanded rows allow up to 20 lines; collapsed rows are limited to 3.
                tvMessage.ellipsize = TextUtils.TruncateAt.END
                tvMessage.maxLines = 20
            } else {
                tvMessage.maxLines = 3
            }
            val isRead = item.isRead
            if (isRead == 1) {
                tvMessage.setTextColor(Color.parseColor("#777777"))
            } else {
                // Must be reset here; otherwise a recycled holder keeps the grey of a read item.
                tvMessage.setTextColor(holder.defaultMessageColors)
            }

            holder.binding.tvMessage.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself on its first call, so it runs once per bind and
                    // does not pile up on the recycled TextView.
                    holder.binding.tvMessage.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (holder.binding.tvMessage.lineCount > 3) {
                        holder.binding.imgExpand.visibility = View.VISIBLE
                    } else {
                        holder.binding.imgExpand.visibility = View.GONE
                    }
                }
            })

            // action buttons
            if (!item.actionData.isNullOrEmpty()) {
                rvActionButtons.showView()
                rvActionButtons.layoutManager =
                    if (item.actionData.size > 1)
                        // A one-span grid lays buttons out vertically just like the linear
                        // manager.
                        GridLayoutManager(root.context, 1)
                    else
                        LinearLayoutManager(root.context)

                rvActionButtons.adapter = ActionButtonsAdapter(
                    item.actionData
                ) { data ->
                    onActionClick(item, data, holder.bindingAdapterPosition)
                }
            } else {
                rvActionButtons.hide()
            }

            // icon
            imgIcon.setImageResource(
                if (item.isRead == 1) R.drawable.ic_notification_read
                else R.drawable.ic_unread_notification
            )

            // phlebo rating
            icPhleboRating.rbPhleboRating.setOnRatingBarChangeListener(null)
            // The old rating listener and text watcher are removed before the rating and text are
            // set below; otherwise those setters would write this item's values into the previous
            // item.
            holder.commentsWatcher?.let { icPhleboRating.etComments.removeTextChangedListener(it) }
            if (item.messageId == "PT_PHLEBO_RATING") {
                cvPhleboRating.showView()
                val rating = item.phleboRating ?: 0f

                if (rating > 0) {
                    cvPhleboRatingValue.showView()
                    icPhleboRating.root.hide()

                    tvPhRatingValue.text = item.phleboRating?.toInt().toString()
                    // Whole-star ratings pick a label from order_rating at rating minus one, so
                    // 4.7 becomes 4 and reads ratings[3]; a rating under 1 truncates to 0 and
                    // leaves the label empty.
                    tvPhRatingValue2.text = (item.phleboRating?.toInt() ?: -1).let { rating ->
                        val context = holder.itemView.context
                        if (rating > 0) {
                            val ratings = context.resources.getStringArray(R.array.order_rating)
                            ratings[rating.minus(1)]
                        } else ""
                    }
                } else {
                    icPhleboRating.root.showView()
                    cvPhleboRatingValue.hide()

                    // A rating of 0 or less shows the input form with any draft values restored.
                    loadImage(icPhleboRating.ivPhleboUrl, item.phleboUrl) { }
                    if ((item.phleboTempRating ?: 0f) > 0f) {
                        icPhleboRating.rbPhleboRating.rating = item.phleboTempRating ?: 0f
                        icPhleboRating.tvThanks.showView()
                        icPhleboRating.llReview.showView()
                    } else {
                        icPhleboRating.rbPhleboRating.rating = 0f
                        icPhleboRating.tvThanks.hide()
                        icPhleboRating.llReview.hide()
                    }

                    // A non-null draft comment, even an empty string, means the comment box was
                    // opened, so it stays open instead of showing the write review button.
                    if (item.phleboTempComments != null) {
                        icPhleboRating.etComments.setText(item.phleboTempComments ?: "")
                        icPhleboRating.etComments.setSelection(item.phleboTempComments?.length ?: 0)
                        icPhleboRating.btnWriteReview.hide()
                        icPhleboRating.etComments.showView()
                    } else {
                        icPhleboRating.etComments.setText("")
                        icPhleboRating.btnWriteReview.showView()
                        icPhleboRating.etComments.hide()
                    }
                }
            } else {
                cvPhleboRating.hide()
            }

            // clicks
            root.setOnClickListener {
                val position = holder.bindingAdapterPosition
                // Clicks after the row has been removed or while the adapter is updating resolve
                // to NO_POSITION and are ignored.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClick(item, NotificationActionType.ITEM, position)
            }

            icPhleboRating.rbPhleboRating.setOnRatingBarChangeListener { _, rating, _ ->
                item.phleboTempRating = rating
            }

            icPhleboRating.btnWriteReview.setOnClickListener {
                holder.binding.icPhleboRating.btnWriteReview.hide()
                holder.binding.icPhleboRating.etComments.showView()
            }

            icPhleboRating.btnDone.setOnClickListener {
                // A draft rating takes priority; if there is none, the bar's current value is
                // used.
                val rating = item.phleboTempRating ?: icPhleboRating.rbPhleboRating.rating
                item.phleboTempRating = rating

                // An empty comment is stored as null, so after a rebind the box is hidden again
                // and the write review button returns.
                val comments = icPhleboRating.etComments.text.toString().takeIf { it.isNotEmpty() }
                item.phleboTempComments = comments

                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClick(item, NotificationActionType.DONE_COMMENTS, position)
            }

            // Copies every keystroke into the item so the draft survives the row being recycled.
            holder.commentsWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val text = s?.toString()
                    item.phleboTempComments = text
                }
            }
            icPhleboRating.etComments.addTextChangedListener(holder.commentsWatcher)

            // image
            if (item.image != null && item.image.length > 0) {
                cardBanner.showView()
                Glide.with(root.context).load(item.image).into(imgBanner)
            } else {
                cardBanner.hide()
                // Clears the banner so a recycled holder does not keep the previous item's image.
                imgBanner.setImageResource(0)
            }

            holder.binding.imgBanner.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClick(item, NotificationActionType.IMAGE, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        // Passes false for attachToParent because RecyclerView attaches the row itself.
        val binding = ItemNotificationLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationViewHolder(binding)
    }
}
