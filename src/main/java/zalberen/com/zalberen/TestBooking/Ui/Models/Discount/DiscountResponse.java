/*
 * Wraps one OrderDetails object; the getter returns the same reference the setter stored, and
 * toString embeds its text.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models.Discount;

public class DiscountResponse {
    private OrderDetails OrderDetails;

    public OrderDetails getOrderDetails() {
        return OrderDetails;
    }

    public void setOrderDetails(OrderDetails orderDetails) {
        OrderDetails = orderDetails;
    }

    @Override
    public String toString() {
        return "ClassPojo [OrderDetails = " + OrderDetails + "]";
    }
}
