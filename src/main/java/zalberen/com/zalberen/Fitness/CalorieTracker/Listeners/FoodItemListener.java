/*
 * Callback that receives the adapter position of a tapped food row.
 */
package zalberen.com.zalberen.Fitness.CalorieTracker.Listeners;

public interface FoodItemListener {

    public void onClick(int pos);
}
