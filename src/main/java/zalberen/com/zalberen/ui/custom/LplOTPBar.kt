/*
 * Four single-digit EditTexts form a one-time-code entry bar, inflated from a layout and wired to
 * outside watchers and listeners that each receive this bar. Text watchers carry input forward
 * from field to field, key listeners carry backspace back, and focus listeners react to each
 * field's focus. The two clear methods reset text, errors and touch focusability so that only the
 * first field accepts touch focus, then notify otpCallback. getOTP joins the fields into one
 * numeric string, and isOtpFilled checks that all four fields are filled and warns the user when
 * they are not.
 */
package zalberen.com.zalberen.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast
import app.ui.listeners.OtpAdvanceFromFirstWatcher
import app.ui.listeners.OtpAdvanceFromSecondWatcher
import app.ui.listeners.OtpAdvanceFromThirdWatcher
import app.ui.listeners.OtpBackspaceToFirstListener
import app.ui.listeners.OtpBackspaceToSecondListener
import app.ui.listeners.OtpBackspaceToThirdListener
import app.ui.listeners.OtpFocusOnFirstListener
import app.ui.listeners.OtpFocusOnSecondListener
import app.ui.listeners.OtpFocusOnThirdListener
import app.ui.listeners.OtpFocusOnFourthListener
import zalberen.com.zalberen.R
import app.upload.MultiClickListener

class LplOTPBar(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    lateinit var otpDigit1: EditText
    lateinit var otpDigit2: EditText
    lateinit var otpDigit3: EditText
    lateinit var otpDigit4: EditText
    /**
     * Notified by both clear methods through onOtpCleared; it stays null until a caller sets it.
     */
    var otpCallback: OtpCallback? = null

    init {
        // Inflated without attaching, then added by hand below, so the digit fields are looked up
        // on the inflated view itself.
        val otpBarParentView =
            LayoutInflater.from(context).inflate(R.layout.layout_lpl_otp_bar, this, false)
        otpDigit1 = otpBarParentView.findViewById(R.id.edtOTPDigit1)
        otpDigit2 = otpBarParentView.findViewById(R.id.edtOTPDigit2)
        otpDigit3 = otpBarParentView.findViewById(R.id.edtOTPDigit3)
        otpDigit4 = otpBarParentView.findViewById(R.id.edtOTPDigit4)
        val otpBarContainer = otpBarParentView.findViewById<LinearLayout>(R.id.otpBarContainer)
        addView(otpBarParentView)
        // The fourth field gets OtpTextWatcher rather than an advance watcher, since no field
        // follows it.
        otpDigit1.addTextChangedListener(OtpAdvanceFromFirstWatcher(this))
        otpDigit2.addTextChangedListener(OtpAdvanceFromSecondWatcher(this))
        otpDigit3.addTextChangedListener(OtpAdvanceFromThirdWatcher(this))
        otpDigit4.addTextChangedListener(OtpTextWatcher(this))
        // The first field gets no backspace listener because there is no earlier field to return
        // to.
        otpDigit2.setOnKeyListener(OtpBackspaceToFirstListener(this))
        otpDigit3.setOnKeyListener(OtpBackspaceToSecondListener(this))
        otpDigit4.setOnKeyListener(OtpBackspaceToThirdListener(this))
        otpDigit1.onFocusChangeListener = OtpFocusOnFirstListener(this)
        otpDigit2.onFocusChangeListener = OtpFocusOnSecondListener(this)
        otpDigit3.onFocusChangeListener = OtpFocusOnThirdListener(this)
        otpDigit4.onFocusChangeListener = OtpFocusOnFourthListener(this)
        // This lookup runs on the bar itself and only finds the button because the inflated layout
        // was added just above.
        findViewById<ImageButton>(R.id.btnOtpRefresh)
            .setOnClickListener(MultiClickListener(this, 3))
    }

    fun clearOtp() {
        otpDigit1.setText("")
        otpDigit2.setText("")
        otpDigit3.setText("")
        otpDigit4.setText("")
        // Only the first field stays touch-focusable, so a tap after clearing can only start entry
        // at the first digit.
        otpDigit2.isFocusableInTouchMode = false
        otpDigit3.isFocusableInTouchMode = false
        otpDigit4.isFocusableInTouchMode = false
        otpDigit1.isFocusableInTouchMode = true
        otpDigit1.error = null
        otpDigit2.error = null
        otpDigit3.error = null
        otpDigit4.error = null
        otpCallback?.onOtpCleared()
    }

    /**
     * Returns true only when all four fields are non-empty; as a side effect, any incomplete entry
     * shows a long toast.
     */
    fun isOtpFilled(): Boolean {
        val isFilled =
            (otpDigit1.text.toString().isNotEmpty() && otpDigit2.text.toString()
                .isNotEmpty() && otpDigit3.text.toString().isNotEmpty()) && otpDigit4.text.toString()
                .isNotEmpty()

        if(!isFilled){
            Toast.makeText(context, context.getString(R.string.enter_valid_otp), Toast.LENGTH_LONG).show()
        }
        return isFilled
    }

    /**
     * Does the same reset as clearOtp, then focuses the first field and forces the soft keyboard,
     * and only then notifies the callback.
     */
    fun clearAndShowKeyboard() {
        otpDigit1.setText("")
        otpDigit2.setText("")
        otpDigit3.setText("")
        otpDigit4.setText("")
        otpDigit2.isFocusableInTouchMode = false
        otpDigit3.isFocusableInTouchMode = false
        otpDigit4.isFocusableInTouchMode = false
        otpDigit1.isFocusableInTouchMode = true
        otpDigit1.error = null
        otpDigit2.error = null
        otpDigit3.error = null
        otpDigit4.error = null



        otpDigit1.requestFocus()
        val inputMethodManager: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the first field's window token, so the field must be attached to a window for the
        // keyboard to appear.
        inputMethodManager.toggleSoftInputFromWindow(
            otpDigit1.applicationWindowToken,
            InputMethodManager.SHOW_FORCED, 0
        )
        otpCallback?.onOtpCleared()
    }

    /**
     * Each field is trimmed before joining; if the joined string is not a plain number, "0" is
     * returned instead. For example, "1","2","3","4" gives "1234", "1","a","3","4" gives "0", and
     * four empty fields give "" and so also "0".
     */
    fun getOTP(): String {
        return StringBuilder().run {
            append(otpDigit1.text.toString().trim())
            append(otpDigit2.text.toString().trim())
            append(otpDigit3.text.toString().trim())
            append(otpDigit4.text.toString().trim())
            toString()
        }.run {
            if (this.matches(Regex("-?[0-9]+(\\.[0-9]+)?")))
                toString() else "0"
        }
    }

    /**
     * Has the same effect as assigning otpCallback directly.
     */
    fun setOtpCallBack(lplOtpCallback: OtpCallback) {
        otpCallback = lplOtpCallback
    }


    companion object {
        const val DEFAULT_INDEX = 0;
    }

    /**
     * onOtpCleared is called by clearOtp and clearAndShowKeyboard.
     */
    interface OtpCallback {
        fun onOtpEntered(otp: String)
        fun onOtpCleared()
    }

}
