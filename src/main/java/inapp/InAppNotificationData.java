/*
 * Serializable holder for one in-app message's settings, as public fields with no behavior. The
 * action handler reads the id, colors, show-again conditions and the per-button URLs, targets,
 * params and extras.
 */
package inapp;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public final class InAppNotificationData implements Serializable {

    public String ctaBackgroundColor;
    /**
     * Show-again rule strings: "501" shows every time, "0" once per session, and any other value
     * is a number of days; crossBtnCondition is used when closed through "crossBtn".
     */
    public String defaultCondition;
    public String crossBtnCondition;
    public String title;
    public String pageUrlCondition;
    public String message;
    public String secondaryTarget;
    public String secondaryUrl;
    public String secondaryTitle;
    public String ctaTextColor;
    public String animation;
    public String template;
    public String target;
    public String notificationId;
    public String closeButton;
    public String primaryUrl;
    public String backgroundColor;

    public JSONObject customData;
    /**
     * A "dismiss" key equal to "1" makes checkDismiss close the dialog; this object is also sent
     * as button 1's click extra.
     */
    public JSONObject dismissData;
    public JSONObject secondaryActionExtra;

    public JSONArray customRules;
    public JSONArray primaryActionParams;
    public JSONArray secondaryActionParams;
    public JSONArray appVersionRanges;
    public JSONArray osVersionRanges;

    public int displayType;
    public int maxShowCount;
    public int width = 0;
    public int height = 0;
    public int sessionViews = 0;
    public int scroll = 0;
    public int hideTokens = 0;
    public int frequency;
    public int position;
    public int delay;
    public int customRuleGC = 1000;
}
