/*
 * Closes the notifications list activity when the attached view is tapped, by calling finish on
 * the activity given to the constructor.
 */
package app.center;

import android.view.View;

import com.welmetix.welmetix.center.NotificationsListActivity;

public final class CloseActivityClick implements View.OnClickListener {
    public final NotificationsListActivity activity;

    public CloseActivityClick(NotificationsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
