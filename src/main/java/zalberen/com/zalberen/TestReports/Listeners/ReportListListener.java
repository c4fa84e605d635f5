/*
 * Callback for a report list, reporting clicks by position, by view and position, or by position
 * and index.
 */
package zalberen.com.zalberen.TestReports.Listeners;

import android.view.View;

public  interface ReportListListener {
    public void onItemClick(int position);
    public void onItemClick(View view, int position);
    public void clickOnReport(int position);
    public void onItemClick(int position,int index);
}
