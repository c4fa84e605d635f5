/*
 * A TextInputEditText that trims autofilled text before the platform applies it, so long autofill
 * values keep only their tail while shorter or null values pass through unchanged.
 */
package zalberen.com.zalberen.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.autofill.AutofillValue
import com.google.android.material.textfield.TextInputEditText

class LplEdittext(context: Context, set: AttributeSet?) :
    TextInputEditText(context, set) {
    // Longer autofilled values are cut down to their last 10 characters
    override fun autofill(value: AutofillValue?) {
        val autoFillText = value?.let {
            // A null textValue counts as length 0, so non-text autofill values skip trimming and
            // are passed on as they are.
            if (it.textValue?.length ?: 0 > 10) {
                AutofillValue.forText(it.textValue?.let { text ->
                    val len = text.length
                    // For a 14-character value, start is 14 - 10 = 4, so characters 4 to 13 are
                    // kept.
                    val start = if (10 > len) 0 else len - 10
                    text.subSequence(start, len)
                })
            } else it
        }
        super.autofill(autoFillText)
    }
}
