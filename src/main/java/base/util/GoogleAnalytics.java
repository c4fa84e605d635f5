package base.util;

import zalberen.com.zalberen.PatientApplication;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalytics {
	
	public static void logScreen(String screenName){
		Tracker t = PatientApplication.getInstance().getDefaultTracker();
		t.setScreenName(screenName);
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
	public static void logEvent(String type,String subType ,String view){
		Tracker t = PatientApplication.getInstance().getDefaultTracker();
		t.send(new HitBuilders.EventBuilder()
	    .setCategory(type)
	    .setAction(subType)
	    .setLabel(view)
	    .build());
	}
}
