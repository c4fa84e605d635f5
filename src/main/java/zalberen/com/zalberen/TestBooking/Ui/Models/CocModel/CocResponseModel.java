/*
 * Wraps a single COCResponse so it can be passed as one object; toString nests the inner object's
 * own text.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models.CocModel;

public class CocResponseModel {
    private COCResponse COCResponse;

    public COCResponse getCOCResponse() {
        return COCResponse;
    }

    public void setCOCResponse(COCResponse COCResponse) {
        this.COCResponse = COCResponse;
    }

    @Override
    public String toString() {
        return "ClassPojo [COCResponse = " + COCResponse + "]";
    }
}
