package zalberen.com.zalberen.Fitness.SleepTracker.Models;

/**
 * One day of sleep insights: the date and the minutes slept that day ("" when none).
 */
public class Data {
    private String time;

    private String date;

    public Data(String time, String date) {
        this.time = time;
        this.date = date;
    }

    public String getTime() { return time; }

    public String getDate() { return date; }
}
