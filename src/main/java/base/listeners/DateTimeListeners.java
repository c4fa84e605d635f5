/*
 * Callbacks for a chosen date, with its view, and a chosen time.
 */
package base.listeners;

import android.view.View;

public interface DateTimeListeners {
    public void setDate(int year, int month, int day, View v);

    public void setTime(int hourOfDay, int minute);
}
