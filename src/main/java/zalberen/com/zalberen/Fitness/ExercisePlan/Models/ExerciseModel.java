/*
 * Holds one exercise entry: an activity name, a time spent and two calorie figures, all stored as
 * strings with plain getters and setters. Because it implements Serializable, an instance can be
 * put in a Bundle or Intent as a Serializable extra.
 */
package zalberen.com.zalberen.Fitness.ExercisePlan.Models;

import java.io.Serializable;

public class ExerciseModel implements Serializable{
	private String cal_burnt_m;

	private String time_spent;

	private String activity_name;

	private String cal_burnt_f;

	public String getCal_burnt_m ()
	{
		return cal_burnt_m;
	}

	public void setCal_burnt_m (String cal_burnt_m)
	{
		this.cal_burnt_m = cal_burnt_m;
	}

	public String getTime_spent ()
	{
		return time_spent;
	}

	public void setTime_spent (String time_spent)
	{
		this.time_spent = time_spent;
	}

	public String getActivity_name ()
	{
		return activity_name;
	}

	public void setActivity_name (String activity_name)
	{
		this.activity_name = activity_name;
	}

	public String getCal_burnt_f ()
	{
		return cal_burnt_f;
	}

	public void setCal_burnt_f (String cal_burnt_f)
	{
		this.cal_burnt_f = cal_burnt_f;
	}

	@Override
	public String toString()
	{
		// Prints all four raw values; a field that is null appears as "null".
		return "ClassPojo [cal_burnt_m = "+cal_burnt_m+", time_spent = "+time_spent+", activity_name = "+activity_name+", cal_burnt_f = "+cal_burnt_f+"]";
	}
}
