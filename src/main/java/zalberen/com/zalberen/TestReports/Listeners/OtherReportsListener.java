/*
 * Callback for a list of other reports: opening or deleting the item at a position.
 */
package zalberen.com.zalberen.TestReports.Listeners;

public interface OtherReportsListener {
    public void onItemClick(int position);
    public void onDelete(int position);
}
