/*
 * A button that wraps its context in the LoginTheme style and takes the appcompat buttonStyle
 * attribute as its default style.
 */
package zalberen.com.zalberen.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatButton
import zalberen.com.zalberen.R

class LplButton (context: Context, attributeSet: AttributeSet) :
        AppCompatButton(ContextThemeWrapper(context, R.style.LoginTheme), attributeSet, androidx.appcompat.R.attr.buttonStyle)
