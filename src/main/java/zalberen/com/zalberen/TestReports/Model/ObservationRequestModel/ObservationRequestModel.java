/*
 * Forms the top-level body of an observation query for Gson: a Constraints object plus a fixed
 * descending-sort key.
 */
package zalberen.com.zalberen.TestReports.Model.ObservationRequestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObservationRequestModel {

    @Expose
    @SerializedName("constraints")
    private Constraints constraints;

    /**
     * This field has no accessor, so every instance sends this default value.
     */
    @SerializedName("_sort:desc")
    @Expose
    private String sortDesc = "extension.0.value.sequenceNo";

    public Constraints getConstraints() {
        return constraints;
    }

    public void setConstraints(Constraints constraints) {
        this.constraints = constraints;
    }

}
