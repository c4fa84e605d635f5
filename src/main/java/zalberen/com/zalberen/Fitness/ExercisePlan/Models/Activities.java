package zalberen.com.zalberen.Fitness.ExercisePlan.Models;

import java.io.Serializable;

/**
 * One logged exercise of a day: the activity name, minutes done and calories burnt. Serializable
 * so it can be passed to the edit screen as an Intent extra.
 */
public class Activities implements Serializable {
    private String id;

    private String activity;

    private String duration;

    private String cal_burnt;

    private String timestamp;

    public String getId() { return id; }

    public String getActivity() { return activity; }

    public String getDuration() { return duration; }

    public String getCal_burnt() { return cal_burnt; }

    public String getTimestamp() { return timestamp; }
}
