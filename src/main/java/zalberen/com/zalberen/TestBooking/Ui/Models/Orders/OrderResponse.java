/*
 * Callers reach the orders through getResponse().getData(); a reply without the response or data
 * key leaves that step null.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models.Orders;

/**
 * Reply of "/myorderlistbyuid": {"response": {"status": ..., "data": [orders]}}.
 */
public class OrderResponse {
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {
        private String status;
        private Data[] data;

        public Data[] getData() {
            return data;
        }
    }
}
