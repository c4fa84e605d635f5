/*
 * Converts a JSONArray of notification objects into NotificationItem2 entries and appends them to
 * a list the caller supplies. Each object is read key by key into string fields. Visibility values
 * for the big image, summary, copy text and buttons are then derived from those fields.
 * Type-specific slide data is collected for type "5" (GIF URLs) and for types "3" and "6" (title,
 * key and value slides). A failure inside one object stops filling that item, but the item is
 * still added. A failure outside an object's processing ends the whole loop.
 */
package app.center;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.log.LogDispatcher;

public final class NotificationParser {

    /**
     * Only tested for null and used for logging when the outermost catch fires.
     */
    public Context context;

    public NotificationParser(Context context) {
        this.context = context;
    }

    /**
     * Appends to items without clearing it, so two calls with the same list hold both sets of
     * entries. Items follow the index order of msgs.
     */
    public final void parseNotifications(ArrayList<NotificationItem2> items, JSONArray msgs) {
        if (context != null) {


            try {
                for (int i=0;i< msgs.length();i++) {
                    // A fresh item per element keeps the defaults for keys the object lacks: empty
                    // icon, summary and copy, GONE visibilities and a null type.
                    NotificationItem2 item = new NotificationItem2();
                    try {
                        // Throws if the element is not a JSON object. The per-item catch below
                        // logs it, and the blank item is still added.
                        JSONObject message = msgs.getJSONObject(i);
                        // push notification ID
                        if (message.has("nid")) {
                            item.notificationId = message.getString("nid");
                        }
                        // push notification title
                        if (message.has("title")) {
                            item.title = message.getString("title");
                        }
                        // push notification message
                        if (message.has("message")) {
                            item.message = message.getString("message");
                        }
                        // push notification Icon
                        if (message.has("icon")) {
                            item.icon = message.getString("icon");
                        }
                        // push notification target
                        if (message.has("target")) {
                            item.target = message.getString("target");
                        }
                        // push notification time
                        if (message.has("time")) {
                            item.time = message.getString("time");
                        }
                        // push notification url
                        if (message.has("url")) {
                            item.url = message.getString("url");
                        }
                        // push notification big url
                        if (message.has("bigUrl")) {
                            item.bigUrl = message.getString("bigUrl");
                        }
                        // set big image visibility to visible when bigUrl is given
                        if (!item.bigUrl.isEmpty()) {
                            item.bigImageVisibility = View.VISIBLE;
                        }
                        // button title's and their target URL's
                        if (message.has("btnTitleOne")) {
                            item.buttonTitleOne = message.getString("btnTitleOne");
                        }
                        if (message.has("btnUrlOne")) {
                            item.buttonUrlOne = message.getString("btnUrlOne");
                        }
                        if (message.has("btnTitleTwo")) {
                            item.buttonTitleTwo = message.getString("btnTitleTwo");
                        }
                        if (message.has("btnUrlTwo")) {
                            item.buttonUrlTwo = message.getString("btnUrlTwo");
                        }
                        if (message.has("btnTargetOne")) {
                            item.buttonTargetOne = message.getString("btnTargetOne");
                        }
                        if (message.has("btnTargetTwo")) {
                            item.buttonTargetTwo = message.getString("btnTargetTwo");
                        }
                        if (message.has("btnResourceOne")) {
                            item.buttonResourceOne = message.getString("btnResourceOne");
                        }
                        if (message.has("btnResourceTwo")) {
                            item.buttonResourceTwo = message.getString("btnResourceTwo");
                        }
                        // Has its own try, so an actionParams value that is not an array falls
                        // back to an empty JSONArray. Parsing then continues with the remaining
                        // keys.
                        try {
                            if (message.has("actionParams")) {
                                item.actionParams = message.getJSONArray("actionParams");
                            }
                        } catch (Exception e) {
                            LogDispatcher.log(1, "NV-PCD", "Error10 = " + e, 0);
                            item.actionParams = new JSONArray();
                        }
                        if (message.has("send_time")) {
                            item.sendTime = message.getString("send_time");
                        }
                        // push notification summary
                        if (message.has("summary")) {
                            item.summary = message.getString("summary");
                            // The summary is shown only when it is non-null, non-empty and not the
                            // literal text "null". For example, "summary":"null" stays hidden.
                            if (item.summary != null && !item.summary.isEmpty() && !item.summary.equals("null")) {
                                item.summaryVisibility = View.VISIBLE;
                            }
                        }
                        // Has its own try, so a malformed actionExtra only logs and leaves the
                        // copy section hidden.
                        try {
                            // push notification extras
                            if (message.has("actionExtra")) {
                                JSONObject extra = message.getJSONObject("actionExtra");
                                // push notification copy
                                if (extra != null && extra.has("copy")) {
                                    item.copy = extra.getString("copy");
                                    if (item.copy != null && !item.copy.isEmpty() && !item.copy.equals("null")) {
                                        item.copyVisibility = View.VISIBLE;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            LogDispatcher.log(1, "NV-PCD", "Error1 = " + e, 0);
                        }
                        if (message.has("type")) {
                            item.type = message.getString("type");
                        }
                        // setting button visibility
                        if (item.type.equals("3")) {
                            item.buttonOneVisibility = View.VISIBLE;
                            item.buttonsVisibility = View.VISIBLE;
                        } else {
                            if (!item.buttonTitleOne.isEmpty() && !item.buttonUrlOne.isEmpty()) {
                                item.buttonOneVisibility = View.VISIBLE;
                                item.buttonsVisibility = View.VISIBLE;
                            }
                        }
                        // setting button visibility
                        if (item.type.equals("3")) {
                            item.buttonTwoVisibility = View.VISIBLE;
                            item.buttonsVisibility = View.VISIBLE;
                        } else {
                            if (!item.buttonTitleTwo.isEmpty() && !item.buttonUrlTwo.isEmpty()) {
                                item.buttonTwoVisibility = View.VISIBLE;
                                item.buttonsVisibility = View.VISIBLE;
                            }
                        }

                        // For type "5", each slide in "crousel" contributes its "d" string as a
                        // GIF URL, in array order. gifUrls is created before the loop, so a slide
                        // without "d" stops the loop but keeps the URLs already collected.
                        try {
                            if (item.type.equals("5")) {
                                // type 5 ==> GIF
                                try {
                                    if (message.has("crousel")) {
                                        JSONArray gifArray = message.getJSONArray("crousel");
                                        item.gifUrls = new ArrayList<String>();
                                        for (int j = 0; j < gifArray.length(); j++) {
                                            JSONObject slide = gifArray.getJSONObject(j);
                                            String url = slide.getString("d");
                                            item.gifUrls.add(url);
                                        }
                                    } else {
                                        LogDispatcher.log(1, "NV-PCD", "GIf Crousal not found.", 0);
                                    }
                                } catch (Exception e) {
                                    LogDispatcher.log(1, "NV-PCD", "Error2 = " + e, 0);
                                }
                            }
                        } catch (Exception e) {
                            LogDispatcher.log(1, "NV-PCD", "Error3 = " + e, 0);
                        }

                        try {
                            // type 3 ==> carousel
                            boolean isTypeThree = item.type.equals("3");
                            try {
                                if (isTypeThree && message.has("crousel")) {
                                    JSONArray gifArray = message.getJSONArray("crousel");
                                    item.carouselTitles3 = new ArrayList<>();
                                    item.carouselKeys3 = new ArrayList<>();
                                    item.carouselValues3 = new ArrayList<>();
                                    for (int j = 0; j < gifArray.length(); j++) {

                                        JSONObject slide = gifArray.getJSONObject(j);
                                        String title = slide.getString("d");
                                        String key = slide.getString("k");
                                        String value = slide.getString("v");
                                        item.carouselTitles3.add(title);
                                        item.carouselKeys3.add(key);
                                        item.carouselValues3.add(value);
                                    }
                                }
                            } catch (Exception e) {
                                LogDispatcher.log(1, "NV-PCD", "Error4 = " + e, 0);
                            }
                        } catch (Exception e) {
                            LogDispatcher.log(1, "NV-PCD", "Error5 = " + e, 0);
                        }

                        try {
                            // Same slide reading as type "3", but fills the lists ending in 6.
                            boolean isTypeSix = item.type.equals("6");
                            try {
                                if (isTypeSix && message.has("crousel")) {
                                    JSONArray gifArray = message.getJSONArray("crousel");

                                    item.carouselTitles6 = new ArrayList<>();
                                    item.carouselKeys6 = new ArrayList<>();
                                    item.carouselValues6 = new ArrayList<>();
                                    for (int j = 0; j < gifArray.length(); j++) {

                                        JSONObject slide = gifArray.getJSONObject(j);
                                        String title = slide.getString("d");
                                        String key = slide.getString("k");
                                        String value = slide.getString("v");
                                        item.carouselTitles6.add(title);
                                        item.carouselKeys6.add(key);
                                        item.carouselValues6.add(value);
                                    }
                                }
                            } catch (Exception e) {
                                LogDispatcher.log(1, "NV-PCD", "Error6 = " + e, 1);
                            }
                        } catch (Exception e) {
                            LogDispatcher.log(1, "NV-PCD", "Error7 = " + e, 0);
                        }
                        // The value must be a JSON array; otherwise the per-item catch takes over.
                        // All earlier fields are already set by then.
                        if (message.has("campaign_label"))
                            item.campaignLabels = message.getJSONArray("campaign_label");
                    } catch (Exception e) {
                        // Logs a failure anywhere in this object. The partly filled item is still
                        // added on the next line.
                        LogDispatcher.log(1, "NV-PCD", "Error8 = " + e, 0);
                    }
                    items.add(item);

                }
            } catch (Exception e) {
                // Reached only by failures outside a single item's processing, such as msgs or
                // items being null. The log call includes the context.
                LogDispatcher.logWithContext(context,1, "NV-PCD", "Error9 = " + e, 0);
            }
        } else {
            // With no context nothing is parsed, and items is left unchanged.
            LogDispatcher.log(1, "NV-PCD", "Found Context NULL.", 0);
        }
    }

}
