/*
 * Describes a report file from another lab, all as strings: lab name, test name, test date, mobile
 * number, reminder, and file details (size, path, a user-facing file name and a new file name).
 * Every field is set in the one constructor and can be read or replaced through getters and
 * setters.
 */
package zalberen.com.zalberen.TestReports.Model;

public class OtherLabReportModel {

    private String labname;
    private String testname;
    private String testdate;
    private String mobilenumber;
    private String reminder;

    private String FileSize;
    private String filepath;
    private String UserFileName;
    private String NewFileName;
    /**
     * The accessors for mobilenumber are named getMobile and setMobile, not after the field.
     */
    public String getMobile() {
        return mobilenumber;
    }

    public void setMobile(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }


    public String getFileSize() {
        return FileSize;
    }

    /**
     * Assigns to FileSize without "this" because the parameter name differs from the field only in
     * the case of its first letter.
     */
    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public String getTestname() {
        return testname;
    }

    public void setTestname(String testname) {
        this.testname = testname;
    }

    public String getUserFileName() {
        return UserFileName;
    }

    public void setUserFileName(String userFileName) {
        UserFileName = userFileName;
    }

    public String getTestdate() {
        return testdate;
    }

    public void setTestdate(String testdate) {
        this.testdate = testdate;
    }

    public String getLabname() {
        return labname;
    }

    public void setLabname(String labname) {
        this.labname = labname;
    }

    public String getNewFileName() {
        return NewFileName;
    }

    public void setNewFileName(String newFileName) {
        NewFileName = newFileName;
    }

    /**
     * Arguments map to the fields in declaration order, with mobile_name stored in mobilenumber.
     */
    public OtherLabReportModel(String labname, String testname, String testdate, String mobile_name, String reminder, String fileSize, String filepath, String userFileName, String newFileName) {
        this.labname = labname;
        this.testname = testname;
        this.testdate = testdate;
        this.mobilenumber = mobile_name;
        this.reminder = reminder;
        this.FileSize = fileSize;
        this.filepath = filepath;
        this.UserFileName = userFileName;
        this.NewFileName = newFileName;
    }
}
