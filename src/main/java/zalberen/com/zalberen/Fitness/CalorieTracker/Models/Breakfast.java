package zalberen.com.zalberen.Fitness.CalorieTracker.Models;

/**
 * One food item logged under breakfast in the day's calorie tracker list. Values stay strings as
 * received; qty and unit are shown together as "qty unit".
 */
public class Breakfast {
    private String id;

    private String item;

    private String qty;

    private String unit;

    private String kcal;

    private String carbs;

    public String getId() { return id; }

    public String getItem() { return item; }

    public String getQty() { return qty; }

    public String getUnit() { return unit; }

    public String getKcal() { return kcal; }

    public String getCarbs() { return carbs; }
}
