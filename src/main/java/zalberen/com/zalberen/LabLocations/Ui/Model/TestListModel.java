/*
 * Holds one test's listing data, with names, codes, prices, ids and flags all kept as strings, and
 * implements Android's Parcelable so it can be packed into a Parcel and rebuilt. writeToParcel
 * writes fourteen fields in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order, so the two lists must change together. PID, cid and pid are
 * outside that list, so a rebuilt copy has them null.
 */
package zalberen.com.zalberen.LabLocations.Ui.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class TestListModel implements Parcelable {
    /**
     * Java names are case sensitive, so PID and pid are separate fields with separate getters,
     * getPID and getPid.
     */
    private String PID;

    private  String cid;
    private String pid;
    /**
     * price, mrp and discount are all strings; nothing here parses them as numbers or computes one
     * from the others.
     */
    private String price;

    private String TID;

    private String DiseaseName;

    private String TestName;

    private String mrp;

    private String Report;

    private String gender;

    private String displayOrder;

    private String Test_pre_test_info;

    private String isTest;

    private String Code;

    private String cityid;

    private String discount;

    private String NoOfParameters;

    public String getPID ()
    {
        return PID;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getNoOfParameters() {
        return NoOfParameters;
    }

    public void setNoOfParameters(String noOfParameters) {
        NoOfParameters = noOfParameters;
    }

    public String getPrice ()
    {
        return price;
    }

    public void setPrice (String price)
    {
        this.price = price;
    }

    public String getTID ()
    {
        return TID;
    }

    public void setTID (String TID)
    {
        this.TID = TID;
    }

    public String getDiseaseName ()
    {
        return DiseaseName;
    }

    public void setDiseaseName (String DiseaseName)
    {
        this.DiseaseName = DiseaseName;
    }

    public String getTestName ()
    {
        return TestName;
    }

    public void setTestName (String TestName)
    {
        this.TestName = TestName;
    }

    public String getMrp ()
    {
        return mrp;
    }

    public void setMrp (String mrp)
    {
        this.mrp = mrp;
    }

    public String getReport ()
    {
        return Report;
    }

    public void setReport (String Report)
    {
        this.Report = Report;
    }

    public String getGender ()
    {
        return gender;
    }

    public void setGender (String gender)
    {
        this.gender = gender;
    }

    public String getDisplayOrder ()
    {
        return displayOrder;
    }

    public void setDisplayOrder (String displayOrder)
    {
        this.displayOrder = displayOrder;
    }

    public String getTest_pre_test_info ()
    {
        return Test_pre_test_info;
    }

    public void setTest_pre_test_info (String Test_pre_test_info)
    {
        this.Test_pre_test_info = Test_pre_test_info;
    }

    public String getIsTest ()
    {
        return isTest;
    }

    public void setIsTest (String isTest)
    {
        this.isTest = isTest;
    }

    public String getCode ()
    {
        return Code;
    }

    public void setCode (String Code)
    {
        this.Code = Code;
    }

    public String getCityid ()
    {
        return cityid;
    }

    public void setCityid (String cityid)
    {
        this.cityid = cityid;
    }

    public String getDiscount ()
    {
        return discount;
    }

    public void setDiscount (String discount)
    {
        this.discount = discount;
    }

    @Override
    public String toString()
    {
        // Lists the same fourteen fields the parcel carries and leaves out PID, cid and pid.
        return "ClassPojo [price = "+price+", TID = "+TID+", DiseaseName = "+DiseaseName+", TestName = "+TestName+", mrp = "+mrp+", Report = "+Report+", gender = "+gender+", displayOrder = "+displayOrder+", Test_pre_test_info = "+Test_pre_test_info+", isTest = "+isTest+", Code = "+Code+", cityid = "+cityid+", discount = "+discount+", NoOfParameters ="+NoOfParameters+"]";
    }

    /**
     * Leaves every field null, so an instance built this way is filled in through its setters.
     */
    public TestListModel() {}

    @Override
    public int describeContents() {
        // Returning zero declares that the flattened form holds no special contents such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeString position matches the readString at the same position in the Parcel
        // constructor, and a null field is written and read back as null; if a value were written
        // after price here but not read there, the reader would put it into TID and shift every
        // later field by one.
        dest.writeString(price);
        dest.writeString(TID);
        dest.writeString(DiseaseName);
        dest.writeString(TestName);
        dest.writeString(mrp);
        dest.writeString(Report);
        dest.writeString(gender);
        dest.writeString(displayOrder);
        dest.writeString(Test_pre_test_info);
        dest.writeString(isTest);
        dest.writeString(Code);
        dest.writeString(cityid);
        dest.writeString(discount);
        dest.writeString(NoOfParameters);

    }


    /**
     * Parcelable requires this public static field named CREATOR; createFromParcel delegates to
     * the Parcel constructor, and newArray allocates a TestListModel array of the given size with
     * all entries null.
     */
    public static final Creator CREATOR = new Creator() {

        @Override
        public TestListModel createFromParcel(Parcel in) {
            return  new TestListModel(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new TestListModel[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; PID, cid and pid are not
     * read and remain null.
     */
    public TestListModel(Parcel in) {
        price = in.readString();
        TID= in.readString();
        DiseaseName = in.readString();
        TestName = in.readString();
        mrp = in.readString();
        Report = in.readString();
        gender = in.readString();
        displayOrder = in.readString();
        Test_pre_test_info = in.readString();
        isTest = in.readString();
        Code = in.readString();
        cityid = in.readString();
        discount = in.readString();
        NoOfParameters = in.readString();
    }
}
