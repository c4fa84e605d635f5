// Backend stand-in (stubs/server): stands in for https://phlebo.api.example/v1/ — rating the phlebotomist of an
// order (also by the link token of the rating SMS, without login), the phlebotomist's details and the device's
// push token.
import java.util.*;

final class PhleboHost extends Host {
    static final Map<String, String> pushTokens = new HashMap<>();        // patient id (or guest token) -> device token

    String[] names() { return new String[]{"phlebo.api.example"}; }

    PhleboHost() {
        on("GET", "phlebo-rating/phlebo-details", OPEN, r -> {
            Map<String, Object> o = byToken(r, r.q("token"), r.q("order_id"));
            Map<String, Object> ph = OrderHost.phleboRec(str(o.get("phlebo_id")));
            return ok("Success", map("phlebo_name", ph == null ? null : ph.get("name"), "lab_number", o.get("lab_number"), "sample_collected_date", OrderHost.timeAt(o, 1)));
        });
        on("POST", "phlebo-rating", OPEN, r -> {
            Map<String, Object> a = r.attrs(), o = byToken(r, str(a.get("token")), str(a.get("order_id")));
            int v = Db.num(a.get("phlebo_rating"), 0);
            if (v < 1 || v > 5) throw fail(400, "Rating must be from 1 to 5");
            if (OrderHost.timeAt(o, 1) == null) throw fail(400, "The sample is not collected yet");
            o.put("phlebo_rating", String.valueOf(v));
            o.put("phlebo_rating_comment", a.get("phlebo_rating_comment"));
            for (Map<String, Object> n : OrderHost.notes) if (Objects.equals(n.get("mod_id"), o.get("_id"))) { n.put("phlebo_rating", (double) v); n.put("phlebo_rating_comment", a.get("phlebo_rating_comment")); }
            return ok("Thank you for rating", null);
        });
        on("POST", "user/push-token", TOKEN, r -> {
            String t = str(r.attrs().get("device_token"));
            if (blank(t)) throw fail(400, "Device token is required");
            pushTokens.put(r.session.guest() ? r.session.token : r.session.patientId, t);
            return ok("Push token saved", null);
        });
    }

    /** The order a rating is about: by its rating link token (the order's task id), or the caller's own order. */
    static Map<String, Object> byToken(Req r, String token, String orderId) {
        for (Map<String, Object> o : Db.orders)
            if (!blank(token) && token.equals(o.get("task_id")) && (orderId == null || orderId.equals(o.get("_id")) || orderId.equals(o.get("order_unique_id")))) return o;
        r.session = Db.session(r.header("x-auth-token"));
        if (r.session == null || r.session.guest()) throw fail(401, "Invalid rating link");
        Map<String, Object> o = OrderHost.order(r, orderId);
        if (o.get("phlebo_id") == null) throw fail(404, "No phlebotomist is assigned to this order");
        return o;
    }
}
