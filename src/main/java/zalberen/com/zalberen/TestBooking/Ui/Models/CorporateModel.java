package zalberen.com.zalberen.TestBooking.Ui.Models;

/**
 * A company whose employees book at corporate rates. Its text form is the company name, which is
 * what the company spinner shows.
 */
public class CorporateModel {
    private String companyid;
    private String companyname;
    private String companydomain;

    public CorporateModel(String companyid, String companyname, String companydomain) {
        this.companyid = companyid;
        this.companyname = companyname;
        this.companydomain = companydomain;
    }

    public String getCompanyid() {
        return companyid;
    }

    public String getCompanyname() {
        return companyname;
    }

    @Override
    public String toString() {
        return companyname;
    }
}
