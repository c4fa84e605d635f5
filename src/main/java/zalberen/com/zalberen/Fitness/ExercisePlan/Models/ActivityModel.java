package zalberen.com.zalberen.Fitness.ExercisePlan.Models;

/**
 * One day of the activity tracker list: its date, the day's total calories burnt and the
 * exercises logged.
 */
public class ActivityModel {
    private String date;

    private String cal_burnt_total;

    private Activities[] activities;

    public String getDate() { return date; }

    public String getCal_burnt_total() { return cal_burnt_total; }

    public Activities[] getActivities() { return activities; }
}
