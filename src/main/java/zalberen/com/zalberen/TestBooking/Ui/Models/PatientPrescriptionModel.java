/*
 * Wraps one text value, Feedback_response, with a getter, a setter and a toString that prints it
 * inside a ClassPojo label.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models;

public class PatientPrescriptionModel {
    private String Feedback_response;

    public String getFeedback_response() {
        return Feedback_response;
    }

    public void setFeedback_response(String feedback_response) {
        Feedback_response = feedback_response;
    }

    @Override
    public String toString() {
        return "ClassPojo [Feedback_response = " + Feedback_response + "]";
    }
}
