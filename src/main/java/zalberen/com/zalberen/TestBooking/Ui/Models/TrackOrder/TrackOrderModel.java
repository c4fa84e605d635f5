/*
 * Filled by field name from the reply, so the fields must match its keys, and a missing key leaves
 * its field null.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models.TrackOrder;

/**
 * Reply of "/myorderstatusbyuid": {"response": {"status": ..., "data": [{"order_status": [...]}]}}.
 */
public class TrackOrderModel {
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
