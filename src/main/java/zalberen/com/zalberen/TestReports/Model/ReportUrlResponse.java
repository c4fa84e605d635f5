package zalberen.com.zalberen.TestReports.Model;

/** Reply of "/json/url": where the report's PDF can be downloaded. */
public class ReportUrlResponse {
    private String pdfURL;

    public String getPdfURL() {
        return pdfURL;
    }
}
