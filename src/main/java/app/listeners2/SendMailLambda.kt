/*
 * Opens a mail app addressed to the given email, or shows a toast when the address is empty or no
 * app can handle it.
 */
package app.listeners2

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.helpers.CommonUtils
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.VisitLabDetailsActivity

class SendMailLambda(
    private val activity: VisitLabDetailsActivity
) : (String) -> Unit {
    override fun invoke(email: String) {
        val context: Context = activity
        if (email.isNotEmpty()) {
            // ACTION_SENDTO with a mailto: URI limits the target to apps that handle email.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:$email")
            // resolveActivity returns null when no installed app handles the intent; starting it
            // anyway would throw ActivityNotFoundException.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                CommonUtils.showLongToast(
                    context,
                    context.getString(R.string.email_app_not_available)
                )
            }
        } else {
            CommonUtils.showLongToast(context, "Invalid mail address")
        }
    }
}
