package zalberen.com.zalberen.TestReports.Model.DignosticSearch;

/** Body of "/minerva/DiagnosticReport/search": {"constraints": {"request": lab order id}}. */
public class DignosticSearchModel {
    private Constraints constraints;

    public static class Constraints {
        private String request;
    }
}
