package zalberen.com.zalberen.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper

import com.google.android.material.textfield.TextInputLayout

import zalberen.com.zalberen.R

/**
 * Every instance wraps its context with R.style.LoginTheme as a theme overlay.
 */
class LplTextInputLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) :
    TextInputLayout(ContextThemeWrapper(context, R.style.LoginTheme), attributeSet)
