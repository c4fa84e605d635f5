package zalberen.com.zalberen.DCP.Model;

/** A customer's testimonial: name and comment. */
public class FeedbackModel {
    public String customername, comment;

    public FeedbackModel(String customername, String comment) {
        this.customername = customername;
        this.comment = comment;
    }
}
