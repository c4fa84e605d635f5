package zalberen.com.zalberen.Fitness.SleepTracker.Models;

/**
 * The shortest night of the insights week: its date and the minutes slept.
 */
public class Minimum_sleep {
    private String date;

    private String time;

    public String getDate() { return date; }

    public String getTime() { return time; }
}
