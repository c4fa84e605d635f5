/*
 * Same four booking actions as the older listener, but each one carries a Data item.
 */
package zalberen.com.zalberen.Main.Listeners;

import zalberen.com.zalberen.TestBooking.Ui.Models.Orders.Data;

public interface BookingListNewListener {
    void clickOnDetail(Data booking);

    void rateUs();

    void clickOnReorder(Data booking);

    void clickOnCancel(Data booking);


}
