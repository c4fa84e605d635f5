/*
 * Top-level wrapper holding one OrderDetails in a field named after its type. The getter returns
 * null until setOrderDetails has been called.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models.PatientDetail;

public class PatientDetailResponseModel {
    private OrderDetails OrderDetails;

    public OrderDetails getOrderDetails ()
    {
        return OrderDetails;
    }

    public void setOrderDetails (OrderDetails OrderDetails)
    {
        this.OrderDetails = OrderDetails;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [OrderDetails = "+OrderDetails+"]";
    }
}
