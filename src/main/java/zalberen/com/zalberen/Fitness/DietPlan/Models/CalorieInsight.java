/*
 * Holds a calorie summary: average calories burnt and consumed, a net value and a per-day array of
 * Data entries, all kept as strings with plain accessors and no parsing or checks.
 */
package zalberen.com.zalberen.Fitness.DietPlan.Models;

public class CalorieInsight
{
    private Data[] data;

    /**
     * Numbers are kept as text, so callers must parse them before arithmetic; any field may be
     * null if never set.
     */
    private String avg_cal_burnt;

    private String avg_cal_consumed;

    private String net_cal;

    public Data[] getData ()
    {
        return data;
    }

    public void setData (Data[] data)
    {
        this.data = data;
    }

    public String getAvg_cal_burnt ()
    {
        return avg_cal_burnt;
    }

    public void setAvg_cal_burnt (String avg_cal_burnt)
    {
        this.avg_cal_burnt = avg_cal_burnt;
    }

    public String getAvg_cal_consumed ()
    {
        return avg_cal_consumed;
    }

    public void setAvg_cal_consumed (String avg_cal_consumed)
    {
        this.avg_cal_consumed = avg_cal_consumed;
    }

    public String getNet_cal ()
    {
        return net_cal;
    }

    public void setNet_cal (String net_cal)
    {
        this.net_cal = net_cal;
    }

    @Override
    public String toString()
    {
        // The array is concatenated directly, so it prints as its type and hash code rather than
        // its entries.
        return "ClassPojo [data = "+data+", avg_cal_burnt = "+avg_cal_burnt+", avg_cal_consumed = "+avg_cal_consumed+", net_cal = "+net_cal+"]";
    }
}
