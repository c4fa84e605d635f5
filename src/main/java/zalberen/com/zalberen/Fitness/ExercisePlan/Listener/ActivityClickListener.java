/*
 * Callback through which a list reports the position of a tapped row.
 */
package zalberen.com.zalberen.Fitness.ExercisePlan.Listener;

public interface ActivityClickListener {
    void onClick(int pos);
}
