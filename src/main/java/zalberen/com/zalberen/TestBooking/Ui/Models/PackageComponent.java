/*
 * Describes one test inside a package by its name, id and city, with its parameter count held as
 * an int.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models;

public class PackageComponent {
    private String TestName;
    private String TestId;

    private String CityId;


    /**
     * Defaults to 0 when never set. The class has no toString override, so printing an instance
     * shows only its class name and hash.
     */
    private int NoOfParameters;


    public void setNoOfParameters(int NoOfParameters) {
        this.NoOfParameters = NoOfParameters;
    }

    public int getNoOfParameters() {
        return this.NoOfParameters;
    }

    public void setTestName(String TestName) {
        this.TestName = TestName;
    }

    public String getTestName() {
        return this.TestName;
    }

    public void setTestId(String TestId) {
        this.TestId = TestId;
    }

    public String getTestId() {
        return this.TestId;
    }

    public void setCityId(String CityId) {
        this.CityId = CityId;
    }

    public String getCityId() {
        return this.CityId;
    }
}
