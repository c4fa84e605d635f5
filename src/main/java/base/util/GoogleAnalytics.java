package base.util;

import base.ZalbeRenApplication;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalytics {
	
	public static void logScreen(String screenName){
		Tracker t = ZalbeRenApplication.mContext.getDefaultTracker();
		t.setScreenName(screenName);
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
	public static void logEvent(String type,String subType ,String view){
		Tracker t = ZalbeRenApplication.mContext.getDefaultTracker();
		t.send(new HitBuilders.EventBuilder()
	    .setCategory(type)
	    .setAction(subType)
	    .setLabel(view)
	    .build());
	}
}
