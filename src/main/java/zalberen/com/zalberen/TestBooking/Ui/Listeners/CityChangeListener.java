/*
 * Callback invoked with a city id when the chosen city changes.
 */
package zalberen.com.zalberen.TestBooking.Ui.Listeners;

public interface CityChangeListener {
    public void onCityChange(String cityID);
}
