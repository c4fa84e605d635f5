package zalberen.com.zalberen.Fitness.SleepTracker.Models;

/**
 * The sleep insights reply: the week's average minutes ("" when the week has no sleep), its
 * longest and shortest nights and one entry per day.
 */
public class SleepInsightModel {
    private String average_sleep;

    private Maximum_sleep maximum_sleep;

    private Minimum_sleep minimum_sleep;

    private Data[] data;

    public String getAverage_sleep() { return average_sleep; }

    public Maximum_sleep getMaximum_sleep() { return maximum_sleep; }

    public Minimum_sleep getMinimum_sleep() { return minimum_sleep; }

    public Data[] getData() { return data; }
}
