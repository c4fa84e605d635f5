/*
 * Copies the trimmed text of a parameter's edit field into that parameter's result after each
 * edit, and warns with a toast when the text is blank.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import zalberen.com.zalberen.network.response.tests.ParametersItem

class ValueTextWatcher(
    private val holder: ParametersAdapter2.EditTextViewHolder,
    private val parameter: ParametersItem
) : TextWatcher {


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // Reads from the holder's editText rather than from the editable argument.
        val value = holder.binding.editText.text.toString().trim()
        if (value.isNotEmpty()) {
            parameter.result = value
        } else {
            // Whitespace-only input counts as empty: result becomes the empty string, and a toast
            // shows on each such edit, including clearing the field.
            parameter.result = ""
            Toast.makeText(holder.itemView.context, "Enter a valid value", Toast.LENGTH_SHORT).show()
        }

    }
}
