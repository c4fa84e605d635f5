package zalberen.com.zalberen.TestBooking.Ui.Models.OrderDetail;

/** One test of an order's detail: its name, final price and pre-test instructions. */
public class TestData {
    private String name;
    private String final_price;
    private String pre_test_info;

    public String getName() {
        return name;
    }

    public String getFinal_price() {
        return final_price;
    }

    public String getPre_test_info() {
        return pre_test_info;
    }
}
