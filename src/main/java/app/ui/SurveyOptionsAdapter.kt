/*
 * Renders survey answer options, choosing a layout from each option's type. Text fields, radio
 * buttons and checkboxes write the user's input back into the bound OptionsItem as an answer
 * string. This lets the caller read answers straight from options. Binding goes through the shared
 * OptionViewHolder.bind. Holders that store listeners detach or replace them before restoring
 * state, so one row's input is not written into another item.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.helpers.CommonUtils
import com.google.android.material.slider.Slider
import java.util.Locale
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.survey.OptionsItem

class SurveyOptionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These are view-type keys. Unknown or null option types fall back to the checkbox layout.
         */
        private const val TYPE_CHECKBOX = 1000
        private const val TYPE_RADIO = 1001
        private const val TYPE_TEXT = 1002
        private const val TYPE_RANGE = 1003
    }

    /**
     * Both the list and its entries may be null. A null list shows zero rows.
     */
    var options: List<OptionsItem?>? = null
    /**
     * RadioViewHolder checks only the row at this position. NO_POSITION (-1) leaves every radio
     * unchecked.
     */
    var selectedPosition = RecyclerView.NO_POSITION

    override fun getItemCount() = options?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        // "radio" options are shown with the checkbox layout as well
        return when (options?.get(position)?.optionType?.lowercase(Locale.ENGLISH)) {
            "checkbox" -> TYPE_CHECKBOX
            "radio" -> TYPE_CHECKBOX
            "text" -> TYPE_TEXT
            "range" -> TYPE_RANGE
            else -> TYPE_CHECKBOX
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Each view type inflates its own layout, and any other value gets the checkbox
            // layout.
            TYPE_TEXT -> {
                TextInputViewHolder(CommonUtils.inflateView(parent, R.layout.layout_text_input_view))
            }

            TYPE_RANGE -> {
                RatingViewHolder(CommonUtils.inflateView(parent, R.layout.layout_rating_item))
            }

            TYPE_RADIO -> {
                RadioViewHolder(CommonUtils.inflateView(parent, R.layout.layout_radio_button))
            }

            else -> {
                CheckBoxViewHolder(CommonUtils.inflateView(parent, R.layout.layout_checkbox_item))
            }
        }
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        if (holder is OptionViewHolder) {
            // A null list or null entry skips bind, so the holder keeps whatever it showed before.
            options?.let {
                it[position]?.let { item -> holder.bind(item) }
            }
        }
    }

    abstract class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: OptionsItem)
    }

    inner class RadioViewHolder(view: View) : OptionViewHolder(view) {

        private val radioButton = view.findViewById<RadioButton>(R.id.rvQuestion)
        override fun bind(item: OptionsItem) {
            radioButton.text = item.option
            // The answer is rewritten as "true" or "false" on every bind, following
            // selectedPosition rather than any earlier answer.
            radioButton.isChecked = (bindingAdapterPosition == selectedPosition)
            if (radioButton.isChecked) {
                item.answer = "true"
            } else {
                item.answer = "false"
            }
            radioButton.setOnCheckedChangeListener(
                OptionCheckListener(
                    item, this@SurveyOptionsAdapter, this
                )
            )
        }
    }

    inner class TextInputViewHolder(view: View) : OptionViewHolder(view) {
        /**
         * The last watcher is kept so that a rebind can detach it before loading another item's
         * text.
         */
        private var answerWatcher: AnswerTextWatcher? = null

        override fun bind(item: OptionsItem) {
            itemView.findViewById<TextView>(R.id.tvCommentRowHeader).text = item.option
            val etComment = itemView.findViewById<EditText>(R.id.etComment)
            // Without this removal, setText would fire the old watcher and overwrite the
            // previously bound item's answer.
            answerWatcher?.let { etComment.removeTextChangedListener(it) }
            // A null answer is shown as an empty field.
            etComment.setText(item.answer ?: "")
            val watcher = AnswerTextWatcher(item)
            answerWatcher = watcher
            etComment.addTextChangedListener(watcher)
        }

        inner class AnswerTextWatcher(private val optionsItem: OptionsItem) : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit stores the full current text. Clearing the field stores an empty
                // string.
                optionsItem.answer = s?.toString()
            }
        }
    }

    inner class RatingViewHolder(view: View) : OptionViewHolder(view) {
        private val ratingBar = view.findViewById<Slider>(R.id.ratingBar)

        override fun bind(item: OptionsItem) {
            CommonUtils.hide(ratingBar)
            ratingBar.addOnChangeListener(SliderChangeListener(item))
        }
    }

    inner class CheckBoxViewHolder(view: View) : OptionViewHolder(view) {
        val checkBox: CheckBox? = view.findViewById(R.id.rvQuestion)

        override fun bind(item: OptionsItem) {
            checkBox?.text = item.option
            // The listener is cleared first, so restoring isChecked from the item does not trigger
            // a change callback.
            checkBox?.setOnCheckedChangeListener(null)
            checkBox?.isChecked = item.isChecked
            checkBox?.setOnCheckedChangeListener(
                OptionCheckChangeListener(item)
            )
            // After binding, answer and isChecked both mirror the box. For example, a checked box
            // stores answer "true". If checkBox is null, the item is reset to "false" and
            // unchecked.
            if (checkBox?.isChecked == true) {
                item.answer = "true"
                item.isChecked = true
            } else {
                item.answer = "false"
                item.isChecked = false
            }

        }
    }
}
