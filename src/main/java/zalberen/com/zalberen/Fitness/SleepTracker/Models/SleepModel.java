package zalberen.com.zalberen.Fitness.SleepTracker.Models;

/**
 * One row of the sleep diary: a session from the server, or a Fitbit log (fitbitFlag set, empty
 * id), with its date, sleep time range and duration as display text.
 */
public class SleepModel {
    private String id;
    private String date;
    private String sleepTime;
    private String duration;
    private boolean fitbitFlag;

    public SleepModel(String id, String date, String sleepTime, String duration, boolean fitbitFlag) {
        this.id = id;
        this.date = date;
        this.sleepTime = sleepTime;
        this.duration = duration;
        this.fitbitFlag = fitbitFlag;
    }

    public String getId() { return id; }

    public String getDate() { return date; }

    public String getSleepTime() { return sleepTime; }

    public String getDuration() { return duration; }

    public boolean getFitbitFlag() { return fitbitFlag; }
}
