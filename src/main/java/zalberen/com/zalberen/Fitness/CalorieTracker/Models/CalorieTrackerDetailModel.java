package zalberen.com.zalberen.Fitness.CalorieTracker.Models;

/**
 * One saved calorie tracker profile (user-list "context" entry) used to prefill the detail form.
 */
public class CalorieTrackerDetailModel {
    private String gender;

    private String height;

    private String weight;

    private String weight_goal;

    public String getGender() { return gender; }

    public String getHeight() { return height; }

    public String getWeight() { return weight; }

    public String getWeight_goal() { return weight_goal; }
}
