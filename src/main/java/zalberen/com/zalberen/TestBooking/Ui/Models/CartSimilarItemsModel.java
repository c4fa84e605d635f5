/*
 * Carries one similar test shown alongside the cart as eleven String fields. The fields can be
 * filled through the setters, through the all-field constructor, or by rebuilding the object from
 * a Parcel. writeToParcel and the Parcel constructor form a pair: the first writes the fields in
 * one fixed sequence and the second reads them back in that same sequence, which differs from the
 * declaration order. Android uses CREATOR to call the Parcel constructor when the object is
 * unpacked from an Intent or Bundle.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable so it can be placed in an Intent or Bundle. All of its state is written; see
 * writeToParcel.
 */
public class CartSimilarItemsModel implements Parcelable {
    private String NoOfParameters;

    private String TestURL;

    private String price;

    private String PID;

    private String TestName;

    private String Report;

    private String mrp;

    private String Test_pre_test_info;

    private String TestDescription;

    private String discount;

    private String CID;

    public String getNoOfParameters ()
    {
        return NoOfParameters;
    }

    public void setNoOfParameters (String NoOfParameters)
    {
        this.NoOfParameters = NoOfParameters;
    }

    public String getTestURL ()
    {
        return TestURL;
    }

    public void setTestURL (String TestURL)
    {
        this.TestURL = TestURL;
    }

    public String getPrice ()
    {
        return price;
    }

    public void setPrice (String price)
    {
        this.price = price;
    }

    public String getPID ()
    {
        return PID;
    }

    public void setPID (String PID)
    {
        this.PID = PID;
    }

    public String getTestName ()
    {
        return TestName;
    }

    public void setTestName (String TestName)
    {
        this.TestName = TestName;
    }

    public String getReport ()
    {
        return Report;
    }

    public void setReport (String Report)
    {
        this.Report = Report;
    }

    public String getMrp ()
    {
        return mrp;
    }

    public void setMrp (String mrp)
    {
        this.mrp = mrp;
    }

    public String getTest_pre_test_info ()
    {
        return Test_pre_test_info;
    }

    public void setTest_pre_test_info (String Test_pre_test_info)
    {
        this.Test_pre_test_info = Test_pre_test_info;
    }

    public String getTestDescription ()
    {
        return TestDescription;
    }

    public void setTestDescription (String TestDescription)
    {
        this.TestDescription = TestDescription;
    }

    public String getDiscount ()
    {
        return discount;
    }

    public void setDiscount (String discount)
    {
        this.discount = discount;
    }

    public String getCID ()
    {
        return CID;
    }

    public void setCID (String CID)
    {
        this.CID = CID;
    }

    @Override
    public String toString()
    {
        // Lists the fields in declaration order under a ClassPojo label; a null field prints as
        // null.
        return "ClassPojo [NoOfParameters = "+NoOfParameters+", TestURL = "+TestURL+", price = "+price+", PID = "+PID+", TestName = "+TestName+", Report = "+Report+", mrp = "+mrp+", Test_pre_test_info = "+Test_pre_test_info+", TestDescription = "+TestDescription+", discount = "+discount+", CID = "+CID+"]";
    }

    /**
     * Android looks up a public static field with exactly this name to recreate instances.
     * createFromParcel delegates to the Parcel constructor, and newArray allocates a typed array
     * of the requested length.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public CartSimilarItemsModel createFromParcel(Parcel parcel) {
            return new CartSimilarItemsModel(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new CartSimilarItemsModel[i];
        }
    };

    /**
     * Leaves every field null, so callers must fill the fields through the setters.
     */
    public CartSimilarItemsModel(){

    }

    /**
     * Zero means the parcel holds no file descriptors, which matches writeToParcel writing only
     * strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all eleven fields in a fixed order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The sequence starts with price, not with the first declared field, and the Parcel
        // constructor must read the fields in exactly this order.
        parcel.writeString(this.price);
        parcel.writeString(this.TestName);
        parcel.writeString(this.mrp);
        parcel.writeString(this.Report);
        parcel.writeString(this.Test_pre_test_info);
        parcel.writeString(this.discount);
        parcel.writeString(this.NoOfParameters);
        parcel.writeString(this.TestURL);
        parcel.writeString(this.PID);
        parcel.writeString(this.TestDescription);
        parcel.writeString(this.CID);
    }

    public CartSimilarItemsModel(Parcel parcel){
        // Reads must mirror writeToParcel one for one. For example, if a write were added after
        // price with no matching read here, TestName would receive the mrp value and every later
        // field would shift by one.
        this.price = parcel.readString();
        this.TestName = parcel.readString();
        this.mrp = parcel.readString();
        this.Report = parcel.readString();
        this.Test_pre_test_info = parcel.readString();
        this.discount = parcel.readString();
        this.NoOfParameters = parcel.readString();
        this.TestURL = parcel.readString();
        this.PID = parcel.readString();
        this.TestDescription = parcel.readString();
        this.CID = parcel.readString();
    }

    /**
     * Arguments follow the field declaration order, not the parcel order, so positional callers
     * must match this list, with NoOfParameters first and CID last.
     */
    public CartSimilarItemsModel(String NoOfParameters, String TestURL, String price, String PID,
                                 String TestName, String Report, String mrp,
                                 String Test_pre_test_info, String TestDescription,
                                 String discount, String CID) {
        this.NoOfParameters = NoOfParameters;
        this.TestURL = TestURL;
        this.price = price;
        this.PID = PID;
        this.TestName = TestName;
        this.Report = Report;
        this.mrp = mrp;
        this.Test_pre_test_info = Test_pre_test_info;
        this.TestDescription = TestDescription;
        this.discount = discount;
        this.CID = CID;
    }
}
