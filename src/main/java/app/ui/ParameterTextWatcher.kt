/*
 * Copies the trimmed text of a parameter's detail field into parameter.result after every edit,
 * and refuses input longer than 13 characters.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import zalberen.com.zalberen.network.response.tests.ParametersItem

class ParameterTextWatcher(private val holder: ParametersAdapter2.EditTextViewHolder, private val parameter: ParametersItem) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val inputValue = holder.binding.edtOtherDetail.text.toString().trim()
        // Input longer than 13 characters is reverted to the stored result
        if (inputValue.length > 13) {
            // Resetting the text fires afterTextChanged again with the stored result; for example,
            // a 14-character entry restores the last accepted value.
            holder.binding.edtOtherDetail.setText(parameter.result)
        } else if (inputValue.isNotEmpty()) {
            // Empty input leaves result unchanged, so clearing the field keeps the previous value.
            parameter.result = holder.binding.edtOtherDetail.text.toString().trim()
        }
    }
}
