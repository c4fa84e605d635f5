/*
 * Holds one test element of a patient's report: names, value, reference range, red flag, group and
 * units, plus a list of TendsModel trend points. The two constructors differ. The first sets units
 * and leaves the trend list empty. The second takes a trend list and leaves units null. istends
 * has no constructor argument and stays null until setIstends is called.
 */
package zalberen.com.zalberen.TestReports.Model;

import java.util.ArrayList;

public class DetailModel {


    String patientname;
    String testelem;
    String testvalue;
    /**
     * Set only through setIstends, so getIstends returns null for a freshly built object.
     */
    String istends;
    String displayname;
    String isred;

    String refrange;
    String group;
    String units;

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    /**
     * Starts as an empty list, so getTendslist returns a non-null list for objects built with the
     * first constructor. The second constructor and the setter store the caller's list itself, so
     * later changes to that list show here.
     */
    ArrayList<TendsModel> tendslist=new ArrayList<>();
    /**
     * Note the argument order: units comes before testvalue here, while the other constructor has
     * no units argument at all.
     */
    public DetailModel(String patientname, String testelem, String displayname, String units, String testvalue, String refrange, String isred,String group) {
        this.patientname = patientname;
        this.testelem = testelem;
        this.displayname = displayname;
        this.testvalue = testvalue;
        this.refrange = refrange;
        this.isred = isred;
        this.group = group;
        this.units=units;
    }

    /**
     * No units argument, so getUnits returns null unless setUnits is called.
     */
    public DetailModel(String patientname, String testelem, String displayname, String testvalue, String refrange, String isred,String group,ArrayList<TendsModel> tendslist) {
        this.patientname = patientname;
        this.testelem = testelem;
        this.displayname = displayname;
        this.testvalue = testvalue;
        this.refrange = refrange;
        this.isred = isred;
        this.group = group;
        this.tendslist=tendslist;
    }


    public void setPatientname(String patientname) {
        this.patientname = patientname;
    }

    public void setTestelem(String testelem) {
        this.testelem = testelem;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public void setTestvalue(String testvalue) {
        this.testvalue = testvalue;
    }

    public void setRefrange(String refrange) {
        this.refrange = refrange;
    }

    public void setIstends(String istends) {
        this.istends = istends;
    }

    public void setIsred(String isred) {
        this.isred = isred;
    }

    public String getPatientname() {
        return patientname;
    }

    public String getTestelem() {
        return testelem;
    }

    public String getDisplayname() {
        return displayname;
    }

    public String getTestvalue() {
        return testvalue;
    }

    public String getRefrange() {
        return refrange;
    }

    public String getIstends() {
        return istends;
    }

    public String getIsred() {
        return isred;
    }

    public void setTendslist(ArrayList<TendsModel> tendslist) {
        this.tendslist = tendslist;
    }

    public ArrayList<TendsModel> getTendslist() {
        return tendslist;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }
}
