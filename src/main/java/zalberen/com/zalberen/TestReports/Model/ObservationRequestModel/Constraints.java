/*
 * Holds the filter part of an observation query, annotated for Gson: a list of extension URLs and
 * a descending-sort field.
 */
package zalberen.com.zalberen.TestReports.Model.ObservationRequestModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Constraints {
    /**
     * The list starts empty, so getExtensionUrl returns null only after setExtensionUrl(null) has
     * been called.
     */
    @Expose
    @SerializedName("extension:url")
    private List<String> extensionUrl = new ArrayList<>();

    public List<String> getExtensionUrl() {
        return extensionUrl;
    }

    public void setExtensionUrl(List<String> extensionUrl) {
        this.extensionUrl = extensionUrl;
    }

    @SerializedName("_sort:desc")
    @Expose
    private String SortDesc;

    public String getSortDesc() {
        return SortDesc;
    }

    public void setSortDesc(String sortDesc) {
        SortDesc = sortDesc;
    }
}
