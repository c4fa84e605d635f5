/*
 * Carries a lab test result that Android can pass as a Parcel: six string fields and a Boolean
 * flag. The Parcel constructor and writeToParcel form a matched pair, and CREATOR ties them into
 * Android's Parcelable lookup.
 */
package zalberen.com.zalberen.TestReports.Model.OrderedReportModel;

import android.os.Parcel;
import android.os.Parcelable;

public class LabReportResponseModel implements Parcelable {
    /**
     * Every string starts empty and isRed starts false, so a no-arg instance has no nulls until a
     * setter stores one.
     */
    String diagnosticOrderId = "";
    String testName = "";
    String testReferenceRange = "";
    String testScore = "";
    String units = "";
    String Date = "";

    Boolean isRed = false;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public Boolean getIsRed() {
        return isRed;
    }

    public void setIsRed(Boolean red) {
        isRed = red;
    }

    public String getDiagnosticOrderId() {
        return diagnosticOrderId;
    }

    public void setDiagnosticOrderId(String diagnosticOrderId) {
        this.diagnosticOrderId = diagnosticOrderId;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public String getTestReferenceRange() {
        return testReferenceRange;
    }

    public void setTestReferenceRange(String testReferenceRange) {
        this.testReferenceRange = testReferenceRange;
    }

    public String getTestScore() {
        return testScore;
    }

    public void setTestScore(String testScore) {
        this.testScore = testScore;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public LabReportResponseModel() {

    }

    /**
     * Reads must match writeToParcel in count and order: six strings, then isRed.
     */
    public LabReportResponseModel(Parcel in) {
        diagnosticOrderId = in.readString();
        testName = in.readString();
        testReferenceRange = in.readString();
        testScore = in.readString();
        units = in.readString();
        Date = in.readString();
        // readValue reads the type tag that writeValue wrote, so a null isRed comes back as null
        // rather than false.
        isRed = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android finds this through the public static field named CREATOR when unparceling.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Creator<LabReportResponseModel> CREATOR = new Creator<LabReportResponseModel>() {
        @Override
        public LabReportResponseModel createFromParcel(Parcel in) {
            return new LabReportResponseModel(in);
        }

        @Override
        public LabReportResponseModel[] newArray(int size) {
            return new LabReportResponseModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in the Parcel constructor. writeString accepts
        // null, and that field then reads back as null.
        dest.writeString(diagnosticOrderId);
        dest.writeString(testName);
        dest.writeString(testReferenceRange);
        dest.writeString(testScore);
        dest.writeString(units);
        dest.writeString(Date);
        dest.writeValue(isRed);
    }
}
