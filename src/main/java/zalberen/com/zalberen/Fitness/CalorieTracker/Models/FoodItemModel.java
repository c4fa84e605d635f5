/*
 * One food entry whose name, unit, default quantity, calories and carbohydrates are all strings.
 * It implements Serializable so an instance can go through Java serialization. The list adapter
 * displays only the name and the unit.
 */
package zalberen.com.zalberen.Fitness.CalorieTracker.Models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure, and changing
 * the fields changes it.
 */
public class FoodItemModel implements Serializable {
    private String default_qty;

    private String item_kcal;

    private String item_name;

    private String item_carbs;

    private String item_unit;

    public String getDefault_qty ()
    {
        return default_qty;
    }

    public void setDefault_qty (String default_qty)
    {
        this.default_qty = default_qty;
    }

    public String getItem_kcal ()
    {
        return item_kcal;
    }

    public void setItem_kcal (String item_kcal)
    {
        this.item_kcal = item_kcal;
    }

    public String getItem_name ()
    {
        return item_name;
    }

    public void setItem_name (String item_name)
    {
        this.item_name = item_name;
    }

    public String getItem_carbs ()
    {
        return item_carbs;
    }

    public void setItem_carbs (String item_carbs)
    {
        this.item_carbs = item_carbs;
    }

    public String getItem_unit ()
    {
        return item_unit;
    }

    public void setItem_unit (String item_unit)
    {
        this.item_unit = item_unit;
    }

    @Override
    public String toString()
    {
        // Lists the fields in a different order from their declarations, with default_qty last.
        return "ClassPojo [item_kcal = "+item_kcal+", item_name = "+item_name+", item_carbs = "+item_carbs+", item_unit = "+item_unit+", default_qty = "+default_qty+"]";
    }
}
