// Backend stand-in (stubs/server): stands in for the hosts of the embedded push/analytics SDK (HttpURLConnection
// GETs with the identity in the query): settings fetch, push subscribe, click-id fetch, user update, event
// tracking, stats, device-log upload, the notification-centre list and the in-app survey page (WebView) — each
// stores what it is sent and answers what the SDK reads — and play.google.com's app page, whose version the
// dashboard reads. A request must carry the brand id (bid; -Dstub.sdkBrandId, when set, must match). The settings
// give each device a visitor id (_nv_uid) in the campaign cookie the SDK sends back as cookieData; the click-id
// fetch, which names no device, is keyed by it. In-app campaigns come from data/campaigns.json; the devices
// whose SDK runs in debug mode are asked for their request logs.
import java.nio.charset.StandardCharsets;
import java.util.*;

final class SdkHost extends Host {
    static final String BRAND = System.getProperty("stub.sdkBrandId");
    static final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();   // deviceID -> what the SDK told about it
    static final List<Map<String, Object>> events = new ArrayList<>(), stats = new ArrayList<>(), logs = new ArrayList<>(), surveys = new ArrayList<>();
    static final Set<String> clickIds = new HashSet<>();   // click ids handed to devices the fetch could not name, until their settings bring them
    // Screens a click opens (NVClickHandler's target "0" launches the activity its url names)
    static final String ORDER_TRACKING = "zalberen.com.zalberen.ui.activities.MyOrderTrackingActivity",
            LAB_LOCATIONS = "zalberen.com.zalberen.LabLocations.Ui.Activity.FindLabLocationActivity";

    String[] names() {
        return new String[]{"analytics.welmetix.com", "push.sdkvendor.example", "mobile.service.example", "push.service.example", "settings.sdk.example",
                "logs.sdk.example", "mobile.welmetix.com", "mobile.bannerdesk.example", "play.google.com"};
    }

    @Override
    Res handle(Req r) {
        String p = r.path.replaceAll("/+$", "");
        if (r.host.equals("play.google.com")) return play(r);
        if (p.equals("/brand/device_logs/show_log")) {
            if (blank(r.q("error"))) throw fail(400, "error is required");
            logs.add(map("at", Db.now(), "error", r.q("error")));
            System.out.println("[sdk log] " + r.q("error"));
            return Res.json(200, map("response", "success"));
        }
        String bid = r.q("bid") != null ? r.q("bid") : r.q("brandid");
        boolean auth = !blank(bid) && (BRAND == null || BRAND.equals(bid));
        if (p.equals("/user/survey/modal")) return survey(r, auth);
        if (!auth) return Res.json(200, map("Authentication", "failed", "message", "Unknown brand"));
        if (p.equals("/mobile/api/fetch_click")) return Res.json(200, map("Authentication", "success", "nv_anal_id", clickId(r)));
        String dev = Objects.toString(r.q("deviceID") != null ? r.q("deviceID") : r.q("device_id"), "");
        Map<String, Object> d = devices.computeIfAbsent(dev, k -> map("deviceID", k, "first_seen", Db.now(), "uid", "u" + Db.token().substring(0, 16)));
        d.put("last_seen", Db.now());
        for (String k : new String[]{"userID", "app_version", "os_version", "language", "gmOffset", "mobile_app_id", "device_info", "screen_name", "ga_id", "mode"})
            if (r.q(k) != null) d.put(k, r.q(k));
        switch (p) {
            case "/mobile/api_v2/settings": {
                if (r.q("clickID") != null && d.get("click_id") == null && clickIds.remove(r.q("clickID"))) d.put("click_id", r.q("clickID"));
                return Res.json(200, settings(d, r, bid));
            }
            case "/mobile/api/android_subscribe": {
                if (blank(r.q("subscriptionId"))) return Res.json(200, map("Authentication", "failed", "message", "subscriptionId is required"));
                d.put("subscriptionId", r.q("subscriptionId"));
                d.put("subscribed", Db.now());
                return Res.json(200, map("Authentication", "success", "message", "Subscribed"));
            }
            case "/mobile/api/user": {
                if (r.q("prev_user_id") != null) d.put("prev_user_id", r.q("prev_user_id"));
                if (r.q("userParams") != null) d.put("userParams", r.q("userParams"));
                return Res.json(200, map("Authentication", "success", "Account", "success", "userID", r.q("userID"), "message", "User updated"));
            }
            case "/mobile/api/event": {
                if (blank(r.q("event_name"))) return Res.json(200, map("Authentication", "failed", "message", "event_name is required"));
                events.add(map("at", Db.now(), "deviceID", dev, "userID", r.q("userID"), "event_name", r.q("event_name"), "attributes", r.q("attributes"), "ltv", r.q("ltv"), "screen_name", r.q("screen_name")));
                return Res.json(200, map("Authentication", "success", "Account", "success", "Message", "tracked", "count", events.stream().filter(e -> dev.equals(e.get("deviceID"))).count()));
            }
            case "/mobile/api/stats": {
                Map<String, Object> s = map("at", Db.now(), "host", r.host, "deviceID", dev);
                s.putAll(r.query);
                stats.add(s);
                return Res.json(200, map("Authentication", "success", "message", "Stats saved"));
            }
            case "/mobile/api/notifications": return Res.json(200, map("Authentication", "success", "data", center(d)));
            default: throw fail(404, "Not found");
        }
    }

    /** The settings the SDK reads: each part a JSON text, as the SDK parses them one by one. */
    static Map<String, Object> settings(Map<String, Object> d, Req r, String bid) {
        boolean sub = d.get("subscriptionId") != null;
        String sess = cookie(r, "_nv_sess");
        List<Object> banners = new ArrayList<>(), fences = new ArrayList<>(), debug = new ArrayList<>();
        for (Map<String, Object> c : Db.seed("campaigns"))
            if (truthy(c.get("active")))
                banners.add(map("brandID", bid, "notificationID", c.get("id"), "description", c.get("html"), "template", c.get("template"), "pos", c.get("pos"),
                        "timeDelayPage", c.get("delay_seconds"), "noOfTimesPerUser", c.get("per_user"), "noOfTimesPerAL", c.get("per_launch"), "appLaunches", c.get("every_launches"),
                        "actionTarget", c.get("action_target"), "actionText", c.get("action_text"), "actionUrl", c.get("action_url"), "actionParams", List.of(), "actionExtra", map("dismiss", c.get("dismiss")), "customRule", List.of(), "customRuleGC", 0,
                        "pageUrls", c.get("screens"), "pageUrlCond", "0", "bgColor", c.get("bg_color"), "ctaBgColor", c.get("cta_bg_color"), "ctaColor", c.get("cta_color"),
                        "fontColor", c.get("font_color"), "animation", c.get("animation"), "scroll", 0, "hideTokens", 0));
        // A fence is also the push shown on entering it: a numeric nid (the request id is "<nid>-<index>"), title, message, type and target.
        List<Map<String, Object>> cs = Db.seed("centers");
        for (int i = 0; i < cs.size(); i++) {
            Map<String, Object> c = cs.get(i);
            String[] ll = str(c.get("center_location")).split(",");
            if (ll.length == 2) fences.add(map("nid", String.valueOf(7001 + i), "lat", Double.parseDouble(ll[0]), "long", Double.parseDouble(ll[1]), "radius", 500,
                    "title", "You are near " + c.get("center_name"), "message", c.get("center_address") + ": walk in for your tests", "summary", c.get("center_city"), "type", "1",
                    "target", "0", "url", LAB_LOCATIONS, "actionParams", List.of()));
        }
        for (Map<String, Object> x : devices.values()) if ("debug".equals(x.get("mode"))) debug.add(x.get("deviceID"));
        return map("status", "1",
                "campaignCookie", Json.write(map("expires", map("_nv_sess", 20, "_nv_uid", 1051200),
                        "cookies", map("_nv_sess", sess != null ? sess : "s" + Db.token().substring(0, 16), "_nv_uid", d.get("uid")), "newSess", sess == null)),
                "push", Json.write(map("data", map("Authentication", "success", "Account", "active", "push_details", map("android_gcm_id", "000000000000", "android", "1", "geofence", fences)))),
                "banner", Json.write(map("data", map("Authentication", "success", "notifications", banners))),
                "bot", Json.write(map("data", map("Authentication", "success", "status", "0"))),
                "logs", Json.write(map("status", 0, "device_id", debug)),
                "events", Json.write(map("data", map("Authentication", "success", "status", "1", "subscribed", sub))));
    }

    /** A value of the SDK's cookie string (cookieData: "_nv_sess=a;_nv_uid=b"). */
    static String cookie(Req r, String name) {
        for (String kv : Objects.toString(r.q("cookieData"), "").split(";"))
            if (kv.startsWith(name + "=") && kv.length() > name.length() + 1) return kv.substring(name.length() + 1);
        return null;
    }

    /** The click id of the device the request's visitor id (or advertising id) names; a new one for a device not known yet. */
    static String clickId(Req r) {
        String uid = cookie(r, "_nv_uid"), ga = r.q("ga_id");
        for (Map<String, Object> d : devices.values())
            if (uid != null ? uid.equals(d.get("uid")) : ga != null && ga.equals(d.get("ga_id")))
                return str(d.computeIfAbsent("click_id", k -> "nv" + Db.token().substring(0, 16)));
        String id = "nv" + Db.token().substring(0, 16);
        clickIds.add(id);
        return id;
    }

    /** The notification centre: what the app pushed to the patient this device's user is (by patient id or mobile number); each nid is the number in the note id's counter part, as the click handler reads it. */
    static List<Object> center(Map<String, Object> d) {
        String u = str(d.get("userID"));
        List<Object> out = new ArrayList<>();
        if (blank(u)) return out;
        for (Map<String, Object> n : OrderHost.notes) {
            Map<String, Object> p = Db.patient(str(n.get("patient_id")));
            if (p == null || !(u.equals(p.get("_id")) || u.equals(p.get("phone_number"))) || truthy(n.get("_deleted"))) continue;
            String[] tm = str(n.get("message_id")).split(": ", 2);
            out.add(0, map("nid", String.valueOf(Integer.parseInt(str(n.get("_id")).substring(18), 16)), "title", tm[0], "message", tm.length > 1 ? tm[1] : tm[0], "summary", tm.length > 1 ? tm[1] : tm[0], "icon", n.get("phlebo_profile_url"),
                    "bigUrl", "", "url", ORDER_TRACKING, "target", "0", "type", "text", "time", n.get("created_date_time"), "send_time", n.get("created_date_time"),
                    "actionParams", List.of(map("k", "order_id", "v", n.get("mod_id"), "d", "2"), map("k", "patientId", "v", n.get("patient_id"), "d", "2")),
                    "copy", "", "btnTitleOne", "View order", "btnTargetOne", "0", "btnUrlOne", ORDER_TRACKING, "btnResourceOne", "", "btnTitleTwo", "", "btnTargetTwo", "",
                    "btnUrlTwo", "", "btnResourceTwo", "", "k", "", "v", "", "d", ""));
        }
        return out;
    }

    /** The in-app survey modal: a form from the survey seed, handing answers to the app's "NV" bridge. */
    static Res survey(Req r, boolean auth) {
        if (!auth) return new Res(403, "text/html; charset=utf-8", "<html><body>Unknown brand</body></html>".getBytes(StandardCharsets.UTF_8));
        Map<String, Object> s = Db.seed("surveys").get(0);
        surveys.add(map("at", Db.now(), "notificationid", r.q("notificationid"), "deviceID", r.q("deviceID"), "userID", r.q("userID")));
        StringBuilder h = new StringBuilder("<!doctype html><html><head><meta name=viewport content='width=device-width'></head><body><form id=f><p>");
        h.append(esc(str(s.get("question")))).append("</p>");
        for (int i = Db.num(s.get("min_score"), 0); i <= Db.num(s.get("max_score"), 10); i++)
            h.append("<label><input type=radio name=score value=").append(i).append(" onchange='NV.surveyAttempt(JSON.stringify({score:this.value}))'>").append(i).append("</label> ");
        h.append("<p><button type=button onclick=\"var v=(document.querySelector('input[name=score]:checked')||{}).value;if(v)NV.surveySubmit(JSON.stringify({survey_id:")
                .append(s.get("id")).append(",notificationid:'").append(esc(Objects.toString(r.q("notificationid"), ""))).append("',score:v}))\">Submit</button></form></body></html>");
        return new Res(200, "text/html; charset=utf-8", h.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Res play(Req r) {
        if (!r.path.startsWith("/store/apps/details") || blank(r.q("id"))) throw fail(404, "Not found");
        Map<String, Object> v = Db.seedObj("version");
        String ver = Objects.toString(v.get("latest_version"), Objects.toString(v.get("version"), "1.0"));
        String html = "<!doctype html><html><head><title>" + esc(r.q("id")) + "</title></head><body><div itemprop=\"softwareVersion\"> " + esc(ver) + " </div></body></html>";
        return new Res(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) { return Objects.toString(s, "").replace("&", "&amp;").replace("<", "&lt;").replace("'", "&#39;").replace("\"", "&quot;"); }
}
