package inapp;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public final class InAppNotificationData implements Serializable {

    public String buttonText;
    public String defaultCondition;
    public String crossBtnCondition;
    public String title;
    public String backgroundUrl;
    public String message;
    public String secondaryTarget;
    public String secondaryUrl;
    public String secondaryTitle;
    public String buttonColor;
    public String textColor;
    public String imageUrl;
    public String target;
    public String notificationId;
    public String layoutType;
    public String primaryUrl;
    public String campaignTag;

    public JSONObject customData;
    public JSONObject dismissData;
    public JSONObject secondaryActionExtra;

    public JSONArray actionArray;
    public JSONArray primaryActionParams;
    public JSONArray secondaryActionParams;
    public JSONArray extraArrayOne;
    public JSONArray extraArrayTwo;

    public int displayType;
    public int maxShowCount;
    public int showCount = 0;
    public int viewCount = 0;
    public int sessionViews = 0;
    public int clickCount = 0;
    public int sessionClicks = 0;
    public int frequency;
    public int priority;
    public int delay;
    public int timeout = 1000;
}
