/*
 * Validates a numeric parameter field after each edit against the float range in minValue and
 * maxValue, which are Ref holders, so the current range is read at edit time.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import app.helpers.CommonUtils
import kotlin.jvm.internal.Ref
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.tests.ParametersItem

class RangeTextWatcher(private val holder: ParametersAdapter2.EditTextViewHolder, private val minValue: Ref.FloatRef, private val maxValue: Ref.FloatRef, private val parameter: ParametersItem) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val result = holder.binding.editText.text.toString().trim()
        // A lone 0 or a leading dot clears the field; setText re-enters afterTextChanged, where
        // the empty text matches no branch and nothing more happens.
        if (result == "0") {
            holder.binding.editText.setText("")
        } else if (result.startsWith(".", false)) {
            holder.binding.editText.setText("")
        } else {
            val length = result.length
            if (length > 0 && CommonUtils.isNumeric(result)) {
                val value = result.toFloat()

                // Within range stores the text; below min clears the stored result but leaves the
                // text, e.g. min 10 with 1 typed on the way to 15; above max puts back the last
                // stored result.
                if (value >= minValue.element && value <= maxValue.element) {
                    parameter.result = result
                } else if (value < minValue.element) {
                    parameter.result = ""
                    CommonUtils.showShortToast(holder.itemView.context,
                        holder.itemView.context.getString(R.string.value_should_be_within_range))
                } else if (value > maxValue.element) {
                    holder.binding.editText.setText(parameter.result)
                    CommonUtils.showShortToast(holder.itemView.context,
                        holder.itemView.context.getString(R.string.value_should_be_within_range))
                }
            }
        }

    }
}
