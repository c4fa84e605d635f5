/*
 * Callback that passes a display name string when an item is clicked.
 */
package zalberen.com.zalberen.TestReports.Listeners;

public  interface TrendsClickListener {


    void onClick(String displayname);
}
