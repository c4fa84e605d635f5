/*
 * Callbacks for actions on one booking: detail, reorder and cancel pass the booking, while rateUs
 * passes nothing.
 */
package zalberen.com.zalberen.Main.Listeners;

import zalberen.com.zalberen.Main.Model.BookingListResponseModel;

public interface BookingListListener
{
     void clickOnDetail(BookingListResponseModel  booking);

    void  rateUs();

    void clickOnReorder(BookingListResponseModel booking);

    void clickOnCancel(BookingListResponseModel booking);



}
