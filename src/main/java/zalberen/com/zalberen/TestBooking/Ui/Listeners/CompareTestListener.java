/*
 * Compare-list callbacks: onDelete passes the test to remove, and onSelect passes the row, its new
 * state and both checkboxes in that row.
 */
package zalberen.com.zalberen.TestBooking.Ui.Listeners;

import android.widget.CheckBox;

import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;

public interface CompareTestListener {
    public void onDelete(final TestListModel testModel);

    public void onSelect(int pos,final boolean isSelected, final CheckBox compareCheck,
                         final CheckBox buyCheck);
}
