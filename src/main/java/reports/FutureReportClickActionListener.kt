package reports

import android.content.Intent
import android.provider.CalendarContract
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import zalberen.com.zalberen.R

/**
 * Report date menu of a FutureReportItemCard, anchored on view: "Remind me" opens the calendar app
 * on a new event for the user to set the reminder.
 */
class FutureReportClickActionListener(private val card: FutureReportItemCard, private val view: View) :
    PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId != R.id.item_set_reminder) return false
        view.context.startActivity(Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI))
        return true
    }
}
