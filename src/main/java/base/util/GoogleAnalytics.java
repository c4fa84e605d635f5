/*
 * Sends screen views and events to the analytics tracker held by the application object; both
 * methods fetch that shared tracker on each call.
 */
package base.util;

import zalberen.com.zalberen.PatientApplication;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalytics {
	
	public static void logScreen(String screenName){
		Tracker tracker = PatientApplication.getInstance().getDefaultTracker();
		tracker.setScreenName(screenName);
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
	public static void logEvent(String type,String subType ,String view){
		Tracker tracker = PatientApplication.getInstance().getDefaultTracker();
		// Category, action and label take the type, subtype and view arguments, in that order.
		tracker.send(new HitBuilders.EventBuilder()
	    .setCategory(type)
	    .setAction(subType)
	    .setLabel(view)
	    .build());
	}
}
