package zalberen.com.zalberen.Models;

/** One feedback type offered by "/feedback_type". */
public class FeedBackModel {
    private String Feedback;

    public String getFeedback() {
        return Feedback;
    }
}
