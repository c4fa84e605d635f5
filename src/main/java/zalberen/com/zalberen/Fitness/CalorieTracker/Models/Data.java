/*
 * Plain holder for calorie tracker data, with one array of entries for each meal slot, burnt and
 * suggested calories kept as strings, and a consumed-calories object. Each getter and setter
 * stores or returns the same reference it was given, with no copying and no checks. Callers must
 * parse the calorie strings before doing arithmetic, and must allow for any field being null if
 * its setter was never called.
 */
package zalberen.com.zalberen.Fitness.CalorieTracker.Models;

public class Data {
    /**
     * Null until setDinner is called, and the getter then returns null unchanged.
     */
    private Dinner[] dinner;

    private Snacks_evening[] snacks_evening;

    private Breakfast[] breakfast;

    /**
     * Kept as text, and nothing in this class parses or validates it.
     */
    private String cal_burnt;

    private String kcal_suggested;

    private Snacks_morning[] snacks_morning;

    private Lunch[] lunch;

    private Kcal_consumed kcal_consumed;

    public Dinner[] getDinner ()
    {
        return dinner;
    }

    public void setDinner (Dinner[] dinner)
    {
        this.dinner = dinner;
    }

    public Snacks_evening[] getSnacks_evening ()
    {
        return snacks_evening;
    }

    public void setSnacks_evening (Snacks_evening[] snacks_evening)
    {
        this.snacks_evening = snacks_evening;
    }

    public Breakfast[] getBreakfast ()
    {
        return breakfast;
    }

    public void setBreakfast (Breakfast[] breakfast)
    {
        this.breakfast = breakfast;
    }

    public String getCal_burnt ()
    {
        return cal_burnt;
    }

    public void setCal_burnt (String cal_burnt)
    {
        this.cal_burnt = cal_burnt;
    }

    public String getKcal_suggested ()
    {
        return kcal_suggested;
    }

    public void setKcal_suggested (String kcal_suggested)
    {
        this.kcal_suggested = kcal_suggested;
    }

    public Snacks_morning[] getSnacks_morning ()
    {
        return snacks_morning;
    }

    public void setSnacks_morning (Snacks_morning[] snacks_morning)
    {
        this.snacks_morning = snacks_morning;
    }

    public Lunch[] getLunch ()
    {
        return lunch;
    }

    public void setLunch (Lunch[] lunch)
    {
        this.lunch = lunch;
    }

    public Kcal_consumed getKcal_consumed ()
    {
        return kcal_consumed;
    }

    public void setKcal_consumed (Kcal_consumed kcal_consumed)
    {
        this.kcal_consumed = kcal_consumed;
    }

    @Override
    public String toString()
    {
        // The arrays are concatenated directly, so they print as a type name and hash code rather
        // than their elements.
        return "ClassPojo [dinner = "+dinner+", snacks_evening = "+snacks_evening+", breakfast = "+breakfast+", cal_burnt = "+cal_burnt+", kcal_suggested = "+kcal_suggested+", snacks_morning = "+snacks_morning+", lunch = "+lunch+", kcal_consumed = "+kcal_consumed+"]";
    }
}
