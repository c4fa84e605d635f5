/*
 * One search hit as Strings: SP1 to SP4, a Type and an ID, plus a nested DataFields object that
 * has its own SP1 to SP4. Get/set pairs store values unchanged.
 */
package zalberen.com.zalberen.Main.Model;

public class SearchResult {
    private String SP1;

    private String SP2;

    private String Type;

    private String SP3;

    private String SP4;

    private String ID;

    /**
     * This DataFields is separate from the top-level SP fields; setting one set never changes the
     * other.
     */
    private DataFields DataFields;

    public String getSP1() {
        return SP1;
    }

    public void setSP1(String sP1) {
        // The parameter sP1 differs in case from SP1, so this. is optional here.
        this.SP1 = sP1;
    }

    public String getSP2() {
        return SP2;
    }

    public void setSP2(String sP2) {
        this.SP2 = sP2;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        this.Type = type;
    }

    public String getSP3() {
        return SP3;
    }

    public void setSP3(String sP3) {
        this.SP3 = sP3;
    }

    public String getSP4() {
        return SP4;
    }

    public void setSP4(String sP4) {
        this.SP4 = sP4;
    }

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        this.ID = iD;
    }

    public DataFields getDataFields() {
        return DataFields;
    }

    public void setDataFields(DataFields dataFields) {
        this.DataFields = dataFields;
    }

    @Override
    public String toString() {
        // DataFields prints through its own toString, or as null if it was never set.
        return "ClassPojo [SP1 = " + SP1 + ", SP2 = " + SP2 + ", Type = " + Type + ", SP3 = " + SP3 + ", SP4 = " + SP4 + ", ID = " + ID + ", DataFields = " + DataFields + "]";
    }
}
