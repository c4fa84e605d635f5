package zalberen.com.zalberen.ui.custom

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.textfield.TextInputLayout

import zalberen.com.zalberen.R

/**
 * Every instance passes R.style.LoginTheme as the third constructor argument.
 */
class LplTextInputLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) :
    TextInputLayout(context, attributeSet, R.style.LoginTheme)
