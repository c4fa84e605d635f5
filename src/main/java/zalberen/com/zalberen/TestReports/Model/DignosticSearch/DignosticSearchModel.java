/*
 * Filled through its two setters: first the request is set on a Constraints, then that Constraints
 * is set on the model before the model is sent as the body.
 */
package zalberen.com.zalberen.TestReports.Model.DignosticSearch;

/** Body of "/minerva/DiagnosticReport/search": {"constraints": {"request": lab order id}}. */
public class DignosticSearchModel {
    private Constraints constraints;

    public void setConstraints(Constraints constraints) {
        this.constraints = constraints;
    }

    public static class Constraints {
        private String request;

        public void setRequest(String request) {
            this.request = request;
        }
    }
}
