package zalberen.com.zalberen.Fitness.Vitals.Models;

import java.io.Serializable;

/**
 * One blood pressure reading: systolic (bp_high) over diastolic (bp_low), taken on date (yyyy-MM-dd)
 * at time. Serializable so it can travel to the edit screen as an Intent extra.
 */
public class BPTrackerModel implements Serializable {
    private String id;

    private String date;

    private String time;

    private String bp_high;

    private String bp_low;

    public String getId() { return id; }

    public String getDate() { return date; }

    public String getTime() { return time; }

    public String getBp_high() { return bp_high; }

    public String getBp_low() { return bp_low; }
}
