package zalberen.com.zalberen.TestReports.Model.OrderedReportModel;

/** Reply of "/minerva/DiagnosticOrder/search": the user's lab orders. */
public class OrderedReportModel {
    private List[] list;

    public List[] getList() {
        return list;
    }
}
