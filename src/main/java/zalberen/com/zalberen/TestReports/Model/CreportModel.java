/*
 * Holds one dated test result as four strings: date, red flag, reference range and value. The
 * constructor sets them, and the setters can change them later.
 */
package zalberen.com.zalberen.TestReports.Model;

public class CreportModel {
    String date;

      String isRed;

    String referncerange;

    String value;

    public String getDate ()
    {
        return date;
    }

    public void setDate (String date)
    {
        this.date = date;
    }

    public String getIsRed ()
    {
        return isRed;
    }

    public void setIsRed (String isRed)
    {
        this.isRed = isRed;
    }

    public String getReferncerange ()
    {
        return referncerange;
    }

    public void setReferncerange (String referncerange)
    {
        this.referncerange = referncerange;
    }

    public String getValue ()
    {
        return value;
    }

    public void setValue (String value)
    {
        this.value = value;
    }

    /**
     * After the first argument, the order is date, red flag, range, value. Swapping range and
     * value still compiles but stores each in the other's field.
     */
    public CreportModel(String isComulative, String date, String isRed, String referncerange, String value) {

        this.date = date;
        this.isRed = isRed;
        this.referncerange = referncerange;
        this.value = value;
    }
}
