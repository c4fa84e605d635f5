/*
 * Holds the details of one file record: size, id, path, reminder, test name, two file names, test
 * date, mobile number, lab name and a date. All eleven fields are Strings behind plain getters and
 * setters with no validation, and toString prints every one of them in declaration order.
 */
package zalberen.com.zalberen.TestReports.Model.OtherReports;

public class Filedetails {
    /**
     * The size is kept as text, so any arithmetic on it requires the caller to parse it first.
     */
    private String FileSize;

    private String fid;

    private String filepath;

    private String reminder;

    private String testname;

    /**
     * UserFileName and NewFileName are separate fields, and setting one does not touch the other.
     */
    private String UserFileName;

    /**
     * testdate and date are also independent strings, with no parsing or format check on either.
     */
    private String testdate;

    private String mobilenumber;

    private String labname;

    private String date;

    private String NewFileName;

    public String getFileSize ()
    {
        return FileSize;
    }

    public void setFileSize (String FileSize)
    {
        this.FileSize = FileSize;
    }

    public String getFid ()
    {
        return fid;
    }

    public void setFid (String fid)
    {
        this.fid = fid;
    }

    public String getFilepath ()
    {
        return filepath;
    }

    public void setFilepath (String filepath)
    {
        this.filepath = filepath;
    }

    public String getReminder ()
    {
        return reminder;
    }

    public void setReminder (String reminder)
    {
        this.reminder = reminder;
    }

    public String getTestname ()
    {
        return testname;
    }

    public void setTestname (String testname)
    {
        this.testname = testname;
    }

    public String getUserFileName ()
    {
        return UserFileName;
    }

    public void setUserFileName (String UserFileName)
    {
        this.UserFileName = UserFileName;
    }

    public String getTestdate ()
    {
        return testdate;
    }

    public void setTestdate (String testdate)
    {
        this.testdate = testdate;
    }

    public String getMobilenumber ()
    {
        return mobilenumber;
    }

    public void setMobilenumber (String mobilenumber)
    {
        this.mobilenumber = mobilenumber;
    }

    public String getLabname ()
    {
        return labname;
    }

    public void setLabname (String labname)
    {
        this.labname = labname;
    }

    public String getDate ()
    {
        return date;
    }

    public void setDate (String date)
    {
        this.date = date;
    }

    public String getNewFileName ()
    {
        return NewFileName;
    }

    public void setNewFileName (String NewFileName)
    {
        this.NewFileName = NewFileName;
    }

    @Override
    public String toString()
    {
        // The text is built by plain concatenation, so any unset field prints as the word null.
        return "ClassPojo [FileSize = "+FileSize+", fid = "+fid+", filepath = "+filepath+", reminder = "+reminder+", testname = "+testname+", UserFileName = "+UserFileName+", testdate = "+testdate+", mobilenumber = "+mobilenumber+", labname = "+labname+", date = "+date+", NewFileName = "+NewFileName+"]";
    }
}
