package zalberen.com.zalberen.TestReports.Model;

/** Body of "/minerva/DiagnosticOrder/search": {"constraints": {"_sort", "_skip", "_count"}}. */
public class ReportRequestModel {
    private Constraints constraints;
}
