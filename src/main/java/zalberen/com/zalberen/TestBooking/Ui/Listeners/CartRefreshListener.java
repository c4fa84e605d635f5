/*
 * Callback asking its implementer to refresh the cart for the given city id.
 */
package zalberen.com.zalberen.TestBooking.Ui.Listeners;

public interface CartRefreshListener {
    public void onRefresh(String cityId);
}
