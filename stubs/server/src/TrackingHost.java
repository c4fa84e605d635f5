// Backend stand-in (stubs/server): stands in for https://tracking.example/ — the live position of the
// phlebotomist coming to a home collection, GET /{login token}/{order id}, as a server-sent-events stream. Each
// connection gets the position for now (moving from the lab to the order's address, arriving at the slot's start)
// and ends with a retry hint, so the client's reconnect brings the next position.
import java.nio.charset.StandardCharsets;
import java.util.*;

final class TrackingHost extends Host {
    static final int RETRY_MS = Integer.getInteger("stub.trackingRetryMs", 5000);

    String[] names() { return new String[]{"tracking.example"}; }

    String base() { return "/"; }

    TrackingHost() {
        on("GET", "{token}/{order}", OPEN, r -> {
            r.session = Db.session(r.p("token"));
            if (r.session == null || r.session.guest()) throw fail(401, "Authorization is required");
            Map<String, Object> o = OrderHost.order(r, r.p("order"));
            StringBuilder b = new StringBuilder("retry: ").append(RETRY_MS).append("\n\n");
            if (Db.num(o.get("status"), 0) == 1 && truthy(o.get("is_home_collection")) && o.get("phlebo_id") != null && OrderHost.timeAt(o, 1) == null) {
                double[] at = OrderHost.route(o)[2];
                Map<String, Object> ll = OrderHost.ll(at);
                b.append("id: ").append(System.currentTimeMillis()).append("\nevent: location\ndata: ")
                        .append(Json.write(map("patient_id", o.get("patient_id"), "order_id", o.get("_id"), "lat", ll.get("lat"), "long", ll.get("long")))).append("\n\n");
            } else b.append("event: end\ndata: {\"order_id\":\"").append(o.get("_id")).append("\"}\n\n");
            return new Res(200, "text/event-stream; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
        });
    }
}
