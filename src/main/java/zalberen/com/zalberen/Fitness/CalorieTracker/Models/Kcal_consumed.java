package zalberen.com.zalberen.Fitness.CalorieTracker.Models;

/**
 * Calories eaten on the day, in total and per meal, as strings as received.
 */
public class Kcal_consumed {
    private String total;

    private String breakfast;

    private String snacks_morning;

    private String lunch;

    private String snacks_evening;

    private String dinner;

    public String getTotal() { return total; }

    public String getBreakfast() { return breakfast; }

    public String getSnacks_morning() { return snacks_morning; }

    public String getLunch() { return lunch; }

    public String getSnacks_evening() { return snacks_evening; }

    public String getDinner() { return dinner; }
}
