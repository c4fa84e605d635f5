/*
 * Gson target for the order-detail reply; callers reach the order through getResponse().getData().
 * The status field is parsed but has no getter here.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models.OrderDetail;

/**
 * Reply of "/myorderdetail": {"response": {"status": ..., "data": {order}}}.
 */
public class OrderDetailModel {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {
        private String status;
        private Data data;

        public Data getData() {
            return data;
        }
    }
}
