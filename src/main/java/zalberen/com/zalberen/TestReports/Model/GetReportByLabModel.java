/*
 * Holds a report lookup result as four strings: PDF URL, lab number, status and message. It
 * implements Parcelable, so it can travel inside a Bundle or Intent. The only constructor reads
 * from a Parcel, so instances come from CREATOR or from code in this package or a subclass.
 */
package zalberen.com.zalberen.TestReports.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class GetReportByLabModel implements Parcelable{
    private String pdfURL;

    private String labNo;

    private String status;

    private String reportMessage;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReportMessage() {
        return reportMessage;
    }

    public void setReportMessage(String reportMessage) {
        this.reportMessage = reportMessage;
    }

    public String getPdfURL() {
        return pdfURL;
    }

    public void setPdfURL(String pdfURL) {
        this.pdfURL = pdfURL;
    }

    public String getLabNo() {
        return labNo;
    }

    public void setLabNo(String labNo) {
        this.labNo = labNo;
    }

    @Override
    public String toString() {
        return "ClassPojo [pdfURL = " + pdfURL + ", labNo = " + labNo + ", status = " + status + ", reportMessage = " + reportMessage + "]";
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Adding or reordering a field
     * requires changing both methods the same way, or the values land in the wrong fields.
     */
    protected GetReportByLabModel(Parcel in) {
        pdfURL = in.readString();
        labNo = in.readString();
        status = in.readString();
        reportMessage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pdfURL);
        dest.writeString(labNo);
        dest.writeString(status);
        dest.writeString(reportMessage);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object carries only strings and no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild objects from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<GetReportByLabModel> CREATOR = new Creator<GetReportByLabModel>() {
        @Override
        public GetReportByLabModel createFromParcel(Parcel in) {
            return new GetReportByLabModel(in);
        }

        @Override
        public GetReportByLabModel[] newArray(int size) {
            return new GetReportByLabModel[size];
        }
    };
}
