/*
 * Shows the drawable at its intrinsic size left of the first digit field and removes the top,
 * right and bottom drawables.
 */
package app.listeners2

import android.graphics.drawable.Drawable
import zalberen.com.zalberen.ui.activities.LoginActivity

fun setLoginButtonDrawable(activity: LoginActivity, drawable: Drawable?) {

    activity.binding.firstDigitField.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
}
