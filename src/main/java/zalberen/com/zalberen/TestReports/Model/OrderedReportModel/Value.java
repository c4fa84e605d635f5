/*
 * Carries one order's details between screens as a Parcelable. writeToParcel writes the eight
 * strings, the Parcel constructor reads them back in the same order, and CREATOR rebuilds the
 * object from a Parcel. Besides the getters, only id and text can be changed after creation.
 */
package zalberen.com.zalberen.TestReports.Model.OrderedReportModel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The order details of one lab order in the report search: patient, lab order and schedule. text
 * is filled in by the list screen with the names of the order's tests.
 */
public class Value implements Parcelable {
    private String id;
    private String orderId;
    private String patientName;
    private String patientDob;
    private String patientSex;
    private String patientId;
    private String scheduledDate;
    private String text;

    /**
     * Used by Android to rebuild a Value, or an array of them, from a Parcel; newArray only
     * allocates, leaving every slot null.
     */
    public static final Creator<Value> CREATOR = new Creator<Value>() {
        @Override
        public Value createFromParcel(Parcel in) {
            return new Value(in);
        }

        @Override
        public Value[] newArray(int size) {
            return new Value[size];
        }
    };

    /**
     * The reads must follow writeToParcel's order exactly. Parcel strings carry no names, so
     * swapping two lines would put, say, the patient name into orderId.
     */
    protected Value(Parcel in) {
        id = in.readString();
        orderId = in.readString();
        patientName = in.readString();
        patientDob = in.readString();
        patientSex = in.readString();
        patientId = in.readString();
        scheduledDate = in.readString();
        text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(orderId);
        dest.writeString(patientName);
        dest.writeString(patientDob);
        dest.writeString(patientSex);
        dest.writeString(patientId);
        dest.writeString(scheduledDate);
        dest.writeString(text);
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientDob() {
        return patientDob;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getScheduledDate() {
        return scheduledDate;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
