/*
 * One day's calorie record: a date with kilocalories burnt and consumed, all held as strings and
 * read or set through plain accessors.
 */
package zalberen.com.zalberen.Fitness.DietPlan.Models;

public class Data
{
    private String kcal_burnt;

    private String date;

    private String kcal_consumed;

    public String getKcal_burnt ()
    {
        return kcal_burnt;
    }

    public void setKcal_burnt (String kcal_burnt)
    {
        this.kcal_burnt = kcal_burnt;
    }

    public String getDate ()
    {
        return date;
    }

    public void setDate (String date)
    {
        this.date = date;
    }

    public String getKcal_consumed ()
    {
        return kcal_consumed;
    }

    public void setKcal_consumed (String kcal_consumed)
    {
        this.kcal_consumed = kcal_consumed;
    }

    @Override
    public String toString()
    {
        // Fields never set appear here as the word null.
        return "ClassPojo [kcal_burnt = "+kcal_burnt+", date = "+date+", kcal_consumed = "+kcal_consumed+"]";
    }
}
