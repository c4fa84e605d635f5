/*
 * Wraps an array of OrderStatus entries. The getter is named getOrderstatus but the setter is
 * setOrder_status, and toString prints the array reference, not its entries.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models.TrackOrder;

public class Data {
    private OrderStatus[] order_status;

    public OrderStatus[] getOrderstatus() {
        return order_status;
    }

    public void setOrder_status(OrderStatus[] order_status) {
        this.order_status = order_status;
    }

    @Override
    public String toString() {
        return "ClassPojo [order_status = " + order_status + "]";
    }
}
