package zalberen.com.zalberen.Main.Listeners;

import zalberen.com.zalberen.TestBooking.Ui.Models.BookTestCitiesModel;

/**
 * <h>CityClickListener</h>
 * <p>
 *     This Interface is used to Get Click Event on a City Row
 * </p>
 */
public interface CityClickListener
{
    /**
     * Passes both the row position and that row's city model.
     */
    void onCityRowClick(int position, BookTestCitiesModel city);

}
