/*
 * Copies the comment text into the notification's phleboTempComments after every edit, keeping the
 * draft on the item. The two other callbacks do nothing.
 */
package app.notifications2

import android.text.Editable
import android.text.TextWatcher
import zalberen.com.zalberen.network.response.notifications.NotificationItem

internal class PhleboCommentsWatcher(val notification: NotificationItem) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        notification.phleboTempComments = s.toString()
    }

}
